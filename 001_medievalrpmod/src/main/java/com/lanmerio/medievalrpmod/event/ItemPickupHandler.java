/*
 * Moves a picked-up ground item into the player's inventory directly whenever ConfigManager gives
 * that item a positive custom limit. It first adds to matching inventory stacks up to the limit,
 * then puts what remains into one free slot, capped at the same limit. After each transfer it
 * calls player.m_7938_ with the amount moved. Once the ground stack tests m_41619_, the entity
 * gets m_146870_ and the event is cancelled.
 */
package com.lanmerio.medievalrpmod.event;

import com.lanmerio.medievalrpmod.config.ConfigManager;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "medievalrpmod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ItemPickupHandler {

    @SubscribeEvent
    public static void onItemPickup(EntityItemPickupEvent event) {
        ItemEntity itemEntity = event.getItem();
        ItemStack groundStack = itemEntity.m_32055_();

        int customMax = ConfigManager.getCustomStackSize(groundStack.m_41720_());
        // Zero or less means no custom limit is configured, so the item is left to the default
        // pickup with nothing changed.
        if (customMax <= 0) return; 

        Player player = event.getEntity();
        Inventory inventory = player.m_150109_();

        // First top up matching stacks to the configured limit
        for (int i = 0; i < inventory.f_35974_.size(); i++) {
            ItemStack slotStack = inventory.f_35974_.get(i);

            if (!slotStack.m_41619_() && ItemStack.m_150942_(slotStack, groundStack)) {
                // For example, with customMax 16, a slot holding 10 and 9 on the ground, spaceLeft
                // is 6 and toAdd is 6. That leaves 3 for later slots or the free-slot step.
                int spaceLeft = customMax - slotStack.m_41613_();
                if (spaceLeft > 0) {
                    int toAdd = Math.min(groundStack.m_41613_(), spaceLeft);

                    slotStack.m_41769_(toAdd);
                    groundStack.m_41774_(toAdd);

                    player.m_7938_(itemEntity, toAdd);

                    if (groundStack.m_41619_()) {
                        itemEntity.m_146870_();
                        // Cancelling stops the default pickup from acting on an entity whose whole
                        // stack was already moved here.
                        event.setCanceled(true);
                        return;
                    }
                }
            }
        }
        if (!groundStack.m_41619_()) {

            // Put the remainder into a free slot, capped at the configured limit
            int emptySlot = inventory.m_36062_();
            if (emptySlot != -1) {
                // Only one free slot is filled. With 40 left and customMax 16, the slot gets 16
                // and 24 stay with the entity, because the event is not cancelled in that case.
                int toAdd = Math.min(groundStack.m_41613_(), customMax);

                ItemStack newStack = groundStack.m_41777_();
                // newStack starts from groundStack.m_41777_() and then gets toAdd through
                // m_41764_, so the slot receives exactly the capped amount.
                newStack.m_41764_(toAdd);
                inventory.f_35974_.set(emptySlot, newStack);

                groundStack.m_41774_(toAdd);

                player.m_7938_(itemEntity, toAdd);

                if (groundStack.m_41619_()) {
                    itemEntity.m_146870_();
                    event.setCanceled(true);
                }
            }
        }
    }
}
