// Stand-in for Minecraft 1.20.1 (stubs/): a block state property.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String m_61708_() {
        return name;
    }

    /** The value written as in /setblock (e.g. "east"), or null. */
    public abstract T parse(String value);
}
