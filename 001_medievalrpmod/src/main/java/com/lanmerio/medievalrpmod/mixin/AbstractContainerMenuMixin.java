/*
 * Replaces the container menu's stack-moving routine with one that caps stacks at ConfigManager's
 * custom size. The injection runs at the head and always sets a return value, so the menu's own
 * body never runs. First the stack is merged into matching occupied slots in the range. Any
 * remainder then goes into the first slot that accepts it and where m_41619_ holds.
 */
package com.lanmerio.medievalrpmod.mixin;

import com.lanmerio.medievalrpmod.config.ConfigManager;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractContainerMenu.class)
public abstract class AbstractContainerMenuMixin {

    @Inject(method = { "moveItemStackTo", "m_38903_" }, at = @At("HEAD"), cancellable = true)
    private void medievalrp$moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection, CallbackInfoReturnable<Boolean> cir) {
        AbstractContainerMenu menu = (AbstractContainerMenu)(Object)this;
        boolean moved = false;
        // The range is half-open, with startIndex included and endIndex excluded, so a reverse
        // scan begins at endIndex - 1.
        int i = startIndex;
        if (reverseDirection) {
            i = endIndex - 1;
        }

        int customSize = ConfigManager.getCustomStackSize(stack.m_41720_());
        // A positive configured size wins; zero or less means no custom entry, so the stack's own
        // m_41741_ value is the cap.
        int maxStack = customSize > 0 ? customSize : stack.m_41741_();


        // The merge pass runs only when m_41753_ holds for the moving stack; otherwise control
        // goes straight to the placement pass below.
        if (stack.m_41753_()) {
            while (!stack.m_41619_() && (reverseDirection ? i >= startIndex : i < endIndex)) {
                Slot slot = menu.f_38839_.get(i);
                ItemStack slotStack = slot.m_7993_();
                if (!slotStack.m_41619_() && ItemStack.m_150942_(stack, slotStack)) {
                    // Example: maxStack 50 and slot limit 64 give slotMax 50; a slot holding 30
                    // plus 40 moving makes total 70, so the moving stack shrinks by 20 and the
                    // slot is set to 50.
                    int slotMax = Math.min(maxStack, slot.m_6641_());
                    int total = slotStack.m_41613_() + stack.m_41613_();
                    if (total <= slotMax) {
                        stack.m_41764_(0);
                        slotStack.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (slotStack.m_41613_() < slotMax) {
                        stack.m_41774_(slotMax - slotStack.m_41613_());
                        slotStack.m_41764_(slotMax);
                        slot.m_6654_();
                        moved = true;
                    }
                }

                if (reverseDirection) {
                    --i;
                } else {
                    ++i;
                }
            }
        }

        if (!stack.m_41619_()) {
            if (reverseDirection) {
                // The index is reset because the merge loop left it past the end of the range.
                i = endIndex - 1;
            } else {
                i = startIndex;
            }

            while (reverseDirection ? i >= startIndex : i < endIndex) {
                Slot emptySlot = menu.f_38839_.get(i);
                ItemStack emptyStack = emptySlot.m_7993_();
                if (emptyStack.m_41619_() && emptySlot.m_5857_(stack)) {
                    int slotMax = Math.min(maxStack, emptySlot.m_6641_());
                    if (stack.m_41613_() > slotMax) {
                        // At most slotMax items go into the slot: 150 items with slotMax 100
                        // places 100 and leaves 50 in stack, because the break below stops after
                        // one slot.
                        emptySlot.m_5852_(stack.m_41620_(slotMax));
                    } else {
                        emptySlot.m_5852_(stack.m_41620_(stack.m_41613_()));
                    }

                    emptySlot.m_6654_();
                    moved = true;
                    break;
                }

                if (reverseDirection) {
                    --i;
                } else {
                    ++i;
                }
            }
        }

        // This is true if either pass changed a slot, even when part of the stack is left over for
        // the caller.
        cir.setReturnValue(moved);
    }
}
