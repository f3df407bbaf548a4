/*
 * Declares one creative-mode tab for the mod through a deferred register keyed by
 * Registries.f_279569_. The builder receives a literal title, an icon supplier built from
 * ModItems.LOGO_SERVER, and a callback that passes eighteen ModItems entries to output in a fixed
 * order. Each ModItems entry is read with get() inside a supplier or callback, not when the class
 * loads. The item register must therefore have fired before the tab's icon or contents are first
 * requested.
 */
package com.lanmerio.medievalrpmod.creative;

import com.lanmerio.medievalrpmod.fouille.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "medievalrpmod", bus = Mod.EventBusSubscriber.Bus.MOD)

public class ModCreativeTabs {
    /**
     * Like any deferred register, CREATIVE_TABS creates nothing until it is registered on the mod
     * event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, "medievalrpmod");

    public static final RegistryObject<CreativeModeTab> MEDIEVAL_TAB =
            CREATIVE_TABS.register("medieval_tab", () ->
                    CreativeModeTab.builder()
                            .m_257941_(Component.m_237113_("Medieval Block"))
                            .m_257737_(() -> new ItemStack(ModItems.LOGO_SERVER.get()))
                            .m_257501_((parameters, output) -> {
                                // Items go to output one per call, in this order: the three tools,
                                // then the coins (copper, silver, gold, ray, half-sol, sol), then
                                // the plain horn and its seven variants. LOGO_SERVER serves only
                                // as the icon and is never passed here.
                                output.m_246326_(ModItems.FOUILLE_ITEM.get());
                                output.m_246326_(ModItems.MARTEAU_APPRETEUR.get());
                                output.m_246326_(ModItems.OUTIL_FRAPPE.get());
                                output.m_246326_(ModItems.PIECE_CUIVRE.get());
                                output.m_246326_(ModItems.PIECE_ARGENT.get());
                                output.m_246326_(ModItems.PIECE_OR.get());
                                output.m_246326_(ModItems.PIECE_RAY.get());
                                output.m_246326_(ModItems.PIECE_DEMI_SOL.get());
                                output.m_246326_(ModItems.PIECE_SOL.get());
                                output.m_246326_(ModItems.CORNE.get());
                                output.m_246326_(ModItems.CORNEBRUME_EREBOR.get());
                                output.m_246326_(ModItems.CORNEBRUME_RAGNAROK.get());
                                output.m_246326_(ModItems.CORNEBRUME_VIKING.get());
                                output.m_246326_(ModItems.CORNEBRUME_ROYAL_ENTRANCE_FANFARE.get());
                                output.m_246326_(ModItems.CORNEBRUME_ROYAL_ENTRANCE_SOLO.get());
                                output.m_246326_(ModItems.CORNEBRUME_ROYAL_FANFARE.get());
                                output.m_246326_(ModItems.CORNEBRUME_WORLD_SERPENT.get());
                                output.m_246326_(ModItems.CORNEBRUME_YAMETE_KUDASAI.get());

                            })
                            .m_257652_());
}
