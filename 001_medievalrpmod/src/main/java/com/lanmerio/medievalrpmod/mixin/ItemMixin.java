/*
 * Overrides both of Item's stack size getters with this item's configured size when ConfigManager
 * returns a positive value; otherwise nothing is set and the item's own method runs. The
 * stack-taking variant ignores its argument and looks up by item alone, so every stack of an item
 * gets the same limit.
 */
package com.lanmerio.medievalrpmod.mixin;

import com.lanmerio.medievalrpmod.config.ConfigManager;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class ItemMixin {

    @Inject(method = { "getMaxStackSize()I", "m_41453_" }, at = @At("HEAD"), cancellable = true)
    private void medievalrp$getMaxStackSize(CallbackInfoReturnable<Integer> cir) {
        Item item = (Item)(Object)this;
        int customSize = ConfigManager.getCustomStackSize(item);
        if (customSize > 0) {
            cir.setReturnValue(customSize);
        }
    }

    @Inject(method = "getMaxStackSize(Lnet/minecraft/world/item/ItemStack;)I", at = @At("HEAD"), cancellable = true)
    private void medievalrp$getMaxStackSizeWithStack(ItemStack stack, CallbackInfoReturnable<Integer> cir) {
        Item item = (Item)(Object)this;
        int customSize = ConfigManager.getCustomStackSize(item);
        if (customSize > 0) {
            cir.setReturnValue(customSize);
        }
    }
}
