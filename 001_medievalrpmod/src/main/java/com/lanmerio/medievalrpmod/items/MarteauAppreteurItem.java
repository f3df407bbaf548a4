/*
 * Crafting tool built with m_41503_(500) whose craft leaves a remainder: the stack after m_220157_
 * with amount 1, or ItemStack.f_41583_ once m_41773_ reaches m_41776_.
 */
package com.lanmerio.medievalrpmod.items;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class MarteauAppreteurItem extends Item {

    public MarteauAppreteurItem(Properties properties) {
        super(properties.m_41503_(500));
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        ItemStack copie = stack.m_41777_();
        // The null third argument passes no player, and a new RandomSource is created on each
        // call.
        copie.m_220157_(1, RandomSource.m_216327_(), null);
        if (copie.m_41773_() >= copie.m_41776_()) {
            return ItemStack.f_41583_;
        }
        return copie;
    }
}
