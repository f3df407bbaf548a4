/*
 * Restricts a container slot to coins: a stack may be placed only when its item is a CoinItem or a
 * subclass of it, and every other item is refused.
 */
package com.lanmerio.medievalrpmod.inventory;

import com.lanmerio.medievalrpmod.items.CoinItem;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

// Slot de la bourse : uniquement des pièces
public class BourseSlot extends Slot {

    public BourseSlot(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return stack.m_41720_() instanceof CoinItem;
    }
}
