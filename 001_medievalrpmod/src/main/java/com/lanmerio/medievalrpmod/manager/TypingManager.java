/*
 * Server-side set of the UUIDs of players flagged as typing; each change is broadcast to every
 * client as a TypingPacket carrying that player's UUID.
 */
package com.lanmerio.medievalrpmod.manager;

import com.lanmerio.medievalrpmod.network.NetworkHandler;
import com.lanmerio.medievalrpmod.network.TypingPacket;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class TypingManager {
    private static final Set<UUID> typingPlayers = new HashSet<>();

    /**
     * Static state shared by all callers; adding a UUID already present or removing an absent one
     * leaves the set unchanged, but the broadcast is still sent.
     */
    public static void setTyping(ServerPlayer player, boolean typing) {
        UUID uuid = player.m_20148_();
        if (typing) {
            typingPlayers.add(uuid);
        } else {
            typingPlayers.remove(uuid);
        }

        // Réutilisé pour envoyer aux clients
        NetworkHandler.CHANNEL.send(PacketDistributor.ALL.noArg(), new TypingPacket(uuid, typing));
    }

    public static boolean isTyping(UUID uuid) {
        return typingPlayers.contains(uuid);
    }
}
