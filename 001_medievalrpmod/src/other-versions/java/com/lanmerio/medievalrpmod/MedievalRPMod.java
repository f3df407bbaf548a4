/*
 * Entry point of the mod, built once by Forge at load. It attaches the item, menu, creative tab
 * and sound deferred registers to the mod event bus, sets up networking, and registers the typing,
 * fouille and proximity chat listeners on the game-wide Forge bus. The eight sound entries are
 * static registry objects. Their suppliers run only when the SOUNDS register fires during
 * registration, so calling get() on them before then fails.
 */
package com.lanmerio.medievalrpmod;

import com.lanmerio.medievalrpmod.chat.ProximityChatEvents;
import com.lanmerio.medievalrpmod.client.ClientTypingDetector;
import com.lanmerio.medievalrpmod.creative.ModCreativeTabs;
import com.lanmerio.medievalrpmod.fouille.FouilleEvents;
import com.lanmerio.medievalrpmod.fouille.ModItems;
import com.lanmerio.medievalrpmod.fouille.ModMenus;
import com.lanmerio.medievalrpmod.network.ModNetworking;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(MedievalRPMod.MOD_ID)
public class MedievalRPMod {

    public static final String MOD_ID = "medievalrpmod";

    // On enregistre nos propres SoundEvents
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);

    /**
     * The supplier runs at registration time, not at class load. The register name and the
     * ResourceLocation path match, giving the id medievalrpmod:cornebrume_erebor.
     */
    public static final RegistryObject<SoundEvent> CORNEBRUME_EREBOR =
            SOUNDS.register("cornebrume_erebor",
                    () -> SoundEvent.m_262824_(
                            ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_erebor")
                    ));

    public static final RegistryObject<SoundEvent> CORNEBRUME_RAGNAROK =
            SOUNDS.register("cornebrume_ragnarok",
                    () -> SoundEvent.m_262824_(
                            ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_ragnarok")
                    ));

    /**
     * Each entry repeats its name twice, once as the register name and once as the path, and the
     * two must stay identical.
     */
    public static final RegistryObject<SoundEvent> CORNEBRUME_ROYAL_ENTRANCE_FANFARE =
            SOUNDS.register("cornebrume_royal_entrance_fanfare",
                    () -> SoundEvent.m_262824_(
                            ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_royal_entrance_fanfare")
                    ));

    public static final RegistryObject<SoundEvent> CORNEBRUME_ROYAL_ENTRANCE_SOLO =
            SOUNDS.register("cornebrume_royal_entrance_solo",
                    () -> SoundEvent.m_262824_(
                            ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_royal_entrance_solo")
                    ));

    public static final RegistryObject<SoundEvent> CORNEBRUME_ROYAL_FANFARE =
            SOUNDS.register("cornebrume_royal_fanfare",
                    () -> SoundEvent.m_262824_(
                            ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_royal_fanfare")
                    ));

    public static final RegistryObject<SoundEvent> CORNEBRUME_VIKING =
            SOUNDS.register("cornebrume_viking",
                    () -> SoundEvent.m_262824_(
                            ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_viking")
                    ));

    public static final RegistryObject<SoundEvent> CORNEBRUME_WORLD_SERPENT =
            SOUNDS.register("cornebrume_world_serpent",
                    () -> SoundEvent.m_262824_(
                            ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_world_serpent")
                    ));

    /**
     * Adding a sound means copying this pattern and keeping the register name and the path the
     * same string.
     */
    public static final RegistryObject<SoundEvent> CORNEBRUME_YAMETE_KUDASAI =
            SOUNDS.register("cornebrume_yamete_kudasai",
                    () -> SoundEvent.m_262824_(
                            ResourceLocation.fromNamespaceAndPath(MOD_ID, "cornebrume_yamete_kudasai")
                    ));

    /**
     * Deferred registers have to be attached to the mod bus here, before the registry events fire,
     * or their entries are never registered.
     */
    public MedievalRPMod() {
        // The mod bus carries loading and registry events. It is separate from
        // MinecraftForge.EVENT_BUS, which is used below for gameplay listeners.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModMenus.MENUS.register(modBus);
        // The order among these register calls does not matter, because each one only subscribes
        // to the bus.
        ModCreativeTabs.CREATIVE_TABS.register(modBus);

        // On enregistre les sons sur le bus "mod"
        SOUNDS.register(modBus);

        // Écouteur client pour le typing
        MinecraftForge.EVENT_BUS.register(ClientTypingDetector.class);

        // Réseau
        ModNetworking.register();

        // Tes events fouille
        MinecraftForge.EVENT_BUS.register(new FouilleEvents());

        // Chat de proximité (serveur)
        MinecraftForge.EVENT_BUS.register(new ProximityChatEvents());
    }
}
