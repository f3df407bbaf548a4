// Stand-in for Minecraft 1.20.1 (stubs/): the game rules of a level (the boolean ones used here).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> f_46140_ = new Key<>("doDaylightCycle");
    private final Map<Key<?>, BooleanValue> rules = new HashMap<>();

    public BooleanValue m_46170_(Key<BooleanValue> key) {
        return rules.computeIfAbsent(key, k -> new BooleanValue());
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).m_46223_();
    }

    public static final class Key<T> {
        private final String id;

        Key(String id) {
            this.id = id;
        }

        public String m_46328_() {
            return id;
        }
    }

    public static class BooleanValue {
        private boolean value = true;

        public boolean m_46223_() {
            return value;
        }

        public void m_46246_(boolean value, MinecraftServer server) {
            // Unlike the game, setting a value runs no change callback on the server.
            this.value = value;
        }
    }
}
