package com.lanmerio.medievalrpmod.crafting;

import com.lanmerio.medievalrpmod.items.MarteauAppreteurItem;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No bus is given, so this subscribes to the default Forge bus. It runs once per crafted result.
 */
@Mod.EventBusSubscriber(modid = "medievalrpmod")
public class CraftEvents {

    @SubscribeEvent
    public static void onItemCraft(PlayerEvent.ItemCraftedEvent event) {

        Container craftInventory = event.getInventory();

        // Si aucun inventaire de craft → on sort (sécurité)
        if (craftInventory == null) return;

        // Parcours de toutes les cases de la grille de craft
        for (int i = 0; i < craftInventory.m_6643_(); i++) {

            ItemStack stack = craftInventory.m_8020_(i);

            // On s'arrête au premier marteau trouvé
            if (stack.m_41720_() instanceof MarteauAppreteurItem marteau) {
                break;
            }
        }
    }
}
