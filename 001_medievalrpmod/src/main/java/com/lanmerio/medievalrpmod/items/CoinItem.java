/*
 * An Item whose m_142095_ override returns false. Its max stack size is the ConfigManager value
 * for this item when that value is positive, and the inherited size otherwise.
 */
package com.lanmerio.medievalrpmod.items;

import com.lanmerio.medievalrpmod.config.ConfigManager;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CoinItem extends Item {
    public CoinItem(Properties properties) {
        super(properties);
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        int customSize = ConfigManager.getCustomStackSize(this);
        return customSize > 0 ? customSize : super.getMaxStackSize(stack);
    }

    @Override
    public boolean m_142095_() {
        return false;
    }
}
