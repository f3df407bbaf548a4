// Stand-in for Minecraft 1.20.1 (stubs/): the client's own player. One process is the server and the
// client, so it shows the server player's inventory and level instead of synced copies.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        super(serverPlayer.m_9236_(), serverPlayer.m_36316_());
        this.serverPlayer = serverPlayer;
    }

    /** The same player on the (loopback) server. */
    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    @Override
    public Inventory m_150109_() {
        return serverPlayer.m_150109_();
    }
}
