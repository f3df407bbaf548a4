/*
 * Makes a slot's two stack size limits follow the configured size of an item. The no-argument
 * getter checks the stack currently in the slot, and the other checks the stack passed in. Stacks
 * for which m_41619_ holds, BundleItem stacks and items without a positive size keep the slot's
 * own limits. So a slot holding nothing reports its usual limit, which AbstractContainerMenuMixin
 * then caps with the configured size.
 */
package com.lanmerio.medievalrpmod.mixin;

import com.lanmerio.medievalrpmod.config.ConfigManager;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Slot.class)
public abstract class SlotMixin {

    @Inject(method = { "getMaxStackSize()I", "m_6641_" }, at = @At("HEAD"), cancellable = true)
    private void medievalrp$getMaxStackSize(CallbackInfoReturnable<Integer> cir) {
        Slot slot = (Slot)(Object)this;
        ItemStack stack = slot.m_7993_();
        if (stack.m_41619_() || stack.m_41720_() instanceof BundleItem) return;

        int customSize = ConfigManager.getCustomStackSize(stack.m_41720_());
        if (customSize > 0) {
            cir.setReturnValue(customSize);
        }
    }

    @Inject(method = { "getMaxStackSize(Lnet/minecraft/world/item/ItemStack;)I", "m_5872_" }, at = @At("HEAD"), cancellable = true)
    private void medievalrp$getMaxStackSizeWithStack(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        if (stack.m_41619_() || stack.m_41720_() instanceof BundleItem) return;

        int customSize = ConfigManager.getCustomStackSize(stack.m_41720_());
        if (customSize > 0) {
            cir.setReturnValue(customSize);
        }
    }
}
