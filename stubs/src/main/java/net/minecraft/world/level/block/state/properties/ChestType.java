// Stand-in for Minecraft 1.20.1 (stubs/): which half of a chest a block is.
package net.minecraft.world.level.block.state.properties;

public enum ChestType {
    SINGLE,
    LEFT,
    RIGHT
}
