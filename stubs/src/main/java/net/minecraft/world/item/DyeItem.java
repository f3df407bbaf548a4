// Stand-in for Minecraft 1.20.1 (stubs/): a dye.
package net.minecraft.world.item;

public class DyeItem extends Item {
    public DyeItem(Properties properties) {
        super(properties);
    }
}
