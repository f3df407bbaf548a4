/*
 * Adds the mod's FOUILLE_ITEM to a vanilla creative tab while Forge builds tab contents, through a
 * static listener registered automatically on the mod event bus.
 */
package com.lanmerio.medievalrpmod;

import com.lanmerio.medievalrpmod.fouille.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MedievalRPMod.MOD_ID,
        bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeTabEvents {

    @SubscribeEvent
    public static void addCreative(BuildCreativeModeTabContentsEvent event) {

        // Ajout de l'objet de fouille dans un onglet vanilla
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.accept(ModItems.FOUILLE_ITEM);
        }
    }
}
