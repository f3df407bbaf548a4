/*
 * Makes an ItemStack report its item's configured size when ConfigManager returns a positive
 * value. Stacks for which m_41619_ holds, stacks of a BundleItem and items without a configured
 * size keep the stack's own method result.
 */
package com.lanmerio.medievalrpmod.mixin;

import com.lanmerio.medievalrpmod.config.ConfigManager;

import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class ItemStackMixin {

    @Inject(method = { "getMaxStackSize", "m_41741_" }, at = @At("HEAD"), cancellable = true)
    private void medievalrp$getMaxStackSize(CallbackInfoReturnable<Integer> cir) {
        ItemStack stack = (ItemStack)(Object)this;
        if (stack.m_41619_() || stack.m_41720_() instanceof BundleItem) return;

        int customSize = ConfigManager.getCustomStackSize(stack.m_41720_());
        if (customSize > 0) {
            cir.setReturnValue(customSize);
        }
    }
}
