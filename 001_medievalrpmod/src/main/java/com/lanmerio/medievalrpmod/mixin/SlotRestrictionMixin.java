package com.lanmerio.medievalrpmod.mixin;

import com.lanmerio.medievalrpmod.items.CoinItem;

import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Only CoinItem stacks are restricted; every other item keeps the slot's normal mayPlace result.
 */
@Mixin(Slot.class)
public class SlotRestrictionMixin {

    @Shadow public Container f_40218_;

    @Inject(method = { "mayPlace", "m_5857_" }, at = @At("HEAD"), cancellable = true)
    private void medievalrp$enforceCoinRestrictions(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // If the item trying to be placed is a coin...
        if (!stack.m_41619_() && stack.m_41720_() instanceof CoinItem) {
            // Check the container this specific slot belongs to
            Container container = this.f_40218_;

            // Always allow coins in the player's own inventory
            if (container != null) {
                // A null container leaves the original check in charge, and player inventories
                // accept coins.
                if (container instanceof Inventory) {
                    return;
                }

                // Lowercase the class name so names like "ChestContainer" or "BourseMenu" match
                String containerName = container.getClass().getName().toLowerCase();

                // If it is a chest (a double chest is a CompoundContainer) OR a bourse, we allow it. Otherwise, we block it!
                boolean isChest = containerName.contains("chest") || container instanceof CompoundContainer;
                // Matching uses the full class name including its package, so any package or class
                // containing "chest" or "bourse" passes.
                boolean isBourse = containerName.contains("bourse");

                // Only a refusal is forced; when allowed, the original mayPlace still runs and can
                // reject.
                if (!isChest && !isBourse) {
                    cir.setReturnValue(false); // Not allowed in any other container
                }
            }
        }
    }
}
