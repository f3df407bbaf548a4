// Stand-in for Minecraft 1.20.1 (stubs/): the chest block (facing, and single/left/right half of a double chest).
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class ChestBlock extends Block {
    public static final EnumProperty<Direction> f_51478_ = new EnumProperty<>("facing", Direction.class);
    public static final EnumProperty<ChestType> f_51479_ = new EnumProperty<>("type", ChestType.class);

    public ChestBlock() {
        super(defaults());
    }

    /**
     * The game's chest also has a waterlogged property; this stub has only facing and type.
     */
    private static Map<Property<?>, Comparable<?>> defaults() {
        Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();
        defaults.put(f_51478_, Direction.NORTH);
        defaults.put(f_51479_, ChestType.SINGLE);
        return defaults;
    }
}
