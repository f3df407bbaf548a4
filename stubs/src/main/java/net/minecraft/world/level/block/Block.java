// Stand-in for Minecraft 1.20.1 (stubs/): a block kind with its state properties and their defaults.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final BlockState defaultState;

    public Block() {
        this(Map.of());
    }

    protected Block(Map<Property<?>, Comparable<?>> defaults) {
        defaultState = new BlockState(this, new LinkedHashMap<>(defaults));
    }

    public final BlockState m_49966_() {
        return defaultState;
    }
}
