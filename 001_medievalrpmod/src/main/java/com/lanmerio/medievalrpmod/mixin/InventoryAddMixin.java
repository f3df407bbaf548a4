/*
 * Takes over the player inventory's add for items that have a positive configured stack size. It
 * fills matching partial stacks up to that size before using free slots. Other items fall through
 * to the inventory's own add. The loop repeats until m_41619_ holds for the stack or no slot can
 * take more.
 */
package com.lanmerio.medievalrpmod.mixin;

import com.lanmerio.medievalrpmod.config.ConfigManager;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Inventory.class)
public class InventoryAddMixin {

    @Inject(method = { "add(Lnet/minecraft/world/item/ItemStack;)Z", "m_36054_" }, at = @At("HEAD"), cancellable = true)
    private void medievalrp$strictAdd(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        int max = ConfigManager.getCustomStackSize(stack.m_41720_());
        // Returning without setting a value lets the inventory's own add method run unchanged.
        if (max <= 0) return;

        Inventory inventory = (Inventory)(Object)this;
        boolean hasAddedSomething = false;

        while (!stack.m_41619_()) {
            int targetSlot = -1;

            // Look for a matching stack that still has room
            for (int i = 0; i < inventory.f_35974_.size(); ++i) {
                ItemStack slotStack = inventory.f_35974_.get(i);
                // The first matching slot in f_35974_ order that is still below max wins.
                if (!slotStack.m_41619_() && ItemStack.m_150942_(slotStack, stack) && slotStack.m_41613_() < max) {
                    targetSlot = i;
                    break;
                }
            }

            // Otherwise fall back to a free slot
            if (targetSlot == -1) {
                targetSlot = inventory.m_36062_();
            }

            if (targetSlot == -1) break; // Inventory full

            ItemStack slotStack = inventory.m_8020_(targetSlot);
            // Example: max 16, slot holding 10, incoming 9: spaceLeft is 6 and amountToTake is 6,
            // so 3 remain for the next loop pass.
            int spaceLeft = slotStack.m_41619_() ? max : max - slotStack.m_41613_();
            int amountToTake = Math.min(spaceLeft, stack.m_41613_());

            // A free slot receives a new stack split from the incoming one. A partial slot is
            // grown in place, and the incoming stack is shrunk by the same count.
            if (slotStack.m_41619_()) {
                inventory.m_6836_(targetSlot, stack.m_41620_(amountToTake));
            } else {
                slotStack.m_41769_(amountToTake);
                stack.m_41774_(amountToTake);
            }
            hasAddedSomething = true;
        }

        // This is false only when the first pass found no slot; partial adds still report true,
        // with the remainder left in stack.
        cir.setReturnValue(hasAddedSomething);
    }
}
