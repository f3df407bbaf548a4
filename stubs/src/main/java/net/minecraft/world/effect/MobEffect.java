// Stand-in for Minecraft 1.20.1 (stubs/): a status effect kind.
package net.minecraft.world.effect;

public class MobEffect {
    private final String id;

    public MobEffect(String id) {
        this.id = id;
    }

    public String m_19481_() {
        return "effect.minecraft." + id;
    }

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
