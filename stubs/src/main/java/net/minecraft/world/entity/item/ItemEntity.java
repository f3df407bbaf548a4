// Stand-in for Minecraft 1.20.1 (stubs/): a stack lying on the ground.
package net.minecraft.world.entity.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        m_6034_(x, y, z);
        this.item = item;
    }

    public ItemStack m_32055_() {
        return item;
    }

    @Override
    public Component m_7755_() {
        // Gives the stack's hover name, while Minecraft's ItemEntity uses the item's translated
        // name instead.
        return item.m_41786_();
    }
}
