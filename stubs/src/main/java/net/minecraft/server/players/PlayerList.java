// Stand-in for Minecraft 1.20.1 (stubs/): the players online and the operators.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer player : players) {
            if (player.m_6302_().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public void m_5749_(GameProfile profile) {
        // Only the id is kept: no permission level or saved op file, unlike the game.
        ops.add(profile.getId());
    }

    public boolean m_11303_(GameProfile profile) {
        return ops.contains(profile.getId());
    }
}
