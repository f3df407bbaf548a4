/*
 * Declares every item of the mod in one deferred item register in the "medievalrpmod" namespace.
 * Each entry pairs an id with a supplier, so no Item is built until the register fires. The six
 * coins use CoinItem, the two tools use MarteauAppreteurItem and OutilFrappeItem, and the eight
 * horns use CornebrumeItem with a MedievalRPMod value; the rest are plain Item. ModCreativeTabs
 * lists its entries by hand, so a new item shows in the tab only if it is also added there.
 */
package com.lanmerio.medievalrpmod.fouille;

import com.lanmerio.medievalrpmod.MedievalRPMod;
import com.lanmerio.medievalrpmod.items.CoinItem;
import com.lanmerio.medievalrpmod.items.CornebrumeItem;
import com.lanmerio.medievalrpmod.items.MarteauAppreteurItem;
import com.lanmerio.medievalrpmod.items.OutilFrappeItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

// Description : Enregistrement des items du mod

public class ModItems {

    /**
     * ITEMS must be registered on the mod event bus for any entry to exist; register rejects an id
     * that is already in use.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "medievalrpmod");

    /**
     * FouilleEvents compares the held item with this entry's get() to decide whether an
     * interaction starts a search.
     */
    public static final RegistryObject<Item> FOUILLE_ITEM = ITEMS.register("fouille_item",
            () -> new Item(new Item.Properties().m_41503_(25)));

    public static final RegistryObject<Item> MARTEAU_APPRETEUR = ITEMS.register("marteau_appreteur",
            () -> new MarteauAppreteurItem(new Item.Properties()));

    public static final RegistryObject<Item> OUTIL_FRAPPE = ITEMS.register("outil_frappe",
            () -> new OutilFrappeItem(new Item.Properties()));

    // ── Monnaie ────────────────────────────────────────────────
    public static final RegistryObject<Item> PIECE_CUIVRE = ITEMS.register("piece_cuivre",
            () -> new CoinItem(new Item.Properties()));
    /**
     * The coins differ only by id; any behaviour comes from CoinItem, and nothing here ranks their
     * values.
     */
    public static final RegistryObject<Item> PIECE_ARGENT = ITEMS.register("piece_argent",
            () -> new CoinItem(new Item.Properties()));
    public static final RegistryObject<Item> PIECE_OR = ITEMS.register("piece_or",
            () -> new CoinItem(new Item.Properties()));
    public static final RegistryObject<Item> PIECE_SOL = ITEMS.register("piece_sol",
            () -> new CoinItem(new Item.Properties()));
    public static final RegistryObject<Item> PIECE_DEMI_SOL = ITEMS.register("piece_demi_sol",
            () -> new CoinItem(new Item.Properties()));
    public static final RegistryObject<Item> PIECE_RAY = ITEMS.register("piece_ray",
            () -> new CoinItem(new Item.Properties()));
    /**
     * Serves only as the creative tab icon in ModCreativeTabs and is not among the items that tab
     * lists.
     */
    public static final RegistryObject<Item> LOGO_SERVER = ITEMS.register("logo_server",
            () -> new Item(new Item.Properties()));
    /**
     * A plain Item declared among the coins; the creative tab groups it with the horns.
     */
    public static final RegistryObject<Item> CORNE = ITEMS.register("corne",
            () -> new Item(new Item.Properties()));

    // ── Sceaux monétaires ─────────────────────────────────────
    public static final RegistryObject<Item> SCEAU_ROYAUME = ITEMS.register("sceau_royaume",
            () -> new Item(new Item.Properties()));
    /**
     * The seals have no behaviour of their own here; they are plain Items distinguished only by
     * id.
     */
    public static final RegistryObject<Item> SCEAU_HELIARCHE = ITEMS.register("sceau_heliarche",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SCEAU_HELION = ITEMS.register("sceau_helion",
            () -> new Item(new Item.Properties()));

    // ── Cornebrumes ────────────────────────────────────────────
    public static final RegistryObject<Item> CORNEBRUME_EREBOR = ITEMS.register("cornebrume_erebor",
            () -> new CornebrumeItem(MedievalRPMod.CORNEBRUME_EREBOR, new Item.Properties().m_41487_(1).m_41503_(25), 200, 100.0));
    /**
     * Every horn entry passes the MedievalRPMod field of the same name, then identical properties
     * (m_41487_(1), m_41503_(25)), 200 and 100.0, so changing one horn means editing its own line.
     */
    public static final RegistryObject<Item> CORNEBRUME_RAGNAROK = ITEMS.register("cornebrume_ragnarok",
            () -> new CornebrumeItem(MedievalRPMod.CORNEBRUME_RAGNAROK, new Item.Properties().m_41487_(1).m_41503_(25), 200, 100.0));

    public static final RegistryObject<Item> CORNEBRUME_ROYAL_ENTRANCE_FANFARE = ITEMS.register("cornebrume_royal_entrance_fanfare",
            () -> new CornebrumeItem(MedievalRPMod.CORNEBRUME_ROYAL_ENTRANCE_FANFARE, new Item.Properties().m_41487_(1).m_41503_(25), 200, 100.0));

    public static final RegistryObject<Item> CORNEBRUME_ROYAL_ENTRANCE_SOLO = ITEMS.register("cornebrume_royal_entrance_solo",
            () -> new CornebrumeItem(MedievalRPMod.CORNEBRUME_ROYAL_ENTRANCE_SOLO, new Item.Properties().m_41487_(1).m_41503_(25), 200, 100.0));

    public static final RegistryObject<Item> CORNEBRUME_ROYAL_FANFARE = ITEMS.register("cornebrume_royal_fanfare",
            () -> new CornebrumeItem(MedievalRPMod.CORNEBRUME_ROYAL_FANFARE, new Item.Properties().m_41487_(1).m_41503_(25), 200, 100.0));

    public static final RegistryObject<Item> CORNEBRUME_VIKING = ITEMS.register("cornebrume_viking",
            () -> new CornebrumeItem(MedievalRPMod.CORNEBRUME_VIKING, new Item.Properties().m_41487_(1).m_41503_(25), 200, 100.0));

    public static final RegistryObject<Item> CORNEBRUME_WORLD_SERPENT = ITEMS.register("cornebrume_world_serpent",
            () -> new CornebrumeItem(MedievalRPMod.CORNEBRUME_WORLD_SERPENT, new Item.Properties().m_41487_(1).m_41503_(25), 200, 100.0));

    public static final RegistryObject<Item> CORNEBRUME_YAMETE_KUDASAI = ITEMS.register("cornebrume_yamete_kudasai",
            () -> new CornebrumeItem(MedievalRPMod.CORNEBRUME_YAMETE_KUDASAI, new Item.Properties().m_41487_(1).m_41503_(25), 200, 100.0));
}
