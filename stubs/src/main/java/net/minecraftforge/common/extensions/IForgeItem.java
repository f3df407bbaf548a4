// Stand-in for Forge (stubs/): the item methods Forge adds, with their defaults.
package net.minecraftforge.common.extensions;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IForgeItem {
    private Item self() {
        return (Item) this;
    }

    default int getMaxStackSize(ItemStack stack) {
        return self().m_41459_();
    }

    default boolean hasCraftingRemainingItem(ItemStack stack) {
        return false;
    }

    default ItemStack getCraftingRemainingItem(ItemStack stack) {
        return ItemStack.f_41583_;
    }
}
