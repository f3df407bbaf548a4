/*
 * Makes the Container interface's stack size limit return 999, set at the head so the interface's
 * own method body never runs.
 */
package com.lanmerio.medievalrpmod.mixin;

import net.minecraft.world.Container;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Container.class)
public interface ContainerMixin {
    @Inject(method = { "getMaxStackSize", "m_6893_" }, at = @At("HEAD"), cancellable = true)
    default void medievalrp$getMaxStackSize(CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(999);
    }
}
