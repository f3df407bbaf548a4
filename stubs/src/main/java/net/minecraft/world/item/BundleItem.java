// Stand-in for Minecraft 1.20.1 (stubs/): the bundle (its own stack rules; the mod leaves it alone).
package net.minecraft.world.item;

public class BundleItem extends Item {
    public BundleItem(Properties properties) {
        super(properties);
    }
}
