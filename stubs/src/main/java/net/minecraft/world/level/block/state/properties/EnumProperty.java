// Stand-in for Minecraft 1.20.1 (stubs/): a property whose values are an enum's constants (by lower-case name).
package net.minecraft.world.level.block.state.properties;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final Class<T> type;

    public EnumProperty(String name, Class<T> type) {
        super(name);
        this.type = type;
    }

    @Override
    public T parse(String value) {
        for (T constant : type.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(value)) return constant;
        }
        return null;
    }
}
