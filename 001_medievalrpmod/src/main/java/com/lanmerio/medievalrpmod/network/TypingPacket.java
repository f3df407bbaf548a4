/*
 * Two-way message saying whether a player is typing. A client sends it without a UUID; the server
 * updates TypingManager and broadcasts a copy carrying the sender's UUID, which each client
 * applies to ClientTypingData.TYPING_PLAYERS.
 */
package com.lanmerio.medievalrpmod.network;

import com.lanmerio.medievalrpmod.client.ClientTypingData;
import com.lanmerio.medievalrpmod.manager.TypingManager;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class TypingPacket {
    private final UUID playerId;
    private final boolean typing;

    // Client -> Serveur : joueur tape ou non
    public TypingPacket(boolean typing) {
        // playerId stays null here, which encode marks with a false flag so that no UUID is
        // written.
        this.playerId = null;
        this.typing = typing;
    }

    // Serveur -> Clients : on dit qui tape
    public TypingPacket(UUID playerId, boolean typing) {
        this.playerId = playerId;
        this.typing = typing;
    }

    public static void encode(TypingPacket msg, FriendlyByteBuf buf) {
        // Layout is the typing flag, then the UUID-present flag, then the UUID only when present;
        // decode reads in the same order.
        buf.writeBoolean(msg.typing);
        buf.writeBoolean(msg.playerId != null);
        if (msg.playerId != null) {
            buf.m_130077_(msg.playerId);
        }
    }

    public static TypingPacket decode(FriendlyByteBuf buf) {
        boolean typing = buf.readBoolean();
        boolean hasUUID = buf.readBoolean();
        if (hasUUID) {
            return new TypingPacket(buf.m_130259_(), typing);
        } else {
            return new TypingPacket(typing);
        }
    }

    public static void handle(TypingPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // A non-null sender means this runs on the server. The broadcast UUID comes from the
            // sender, not from msg.playerId, so a client's message can only change its own entry;
            // on a client, a message without a UUID is ignored.
            if (ctx.get().getSender() != null) {
                // Côté Serveur : un client a signalé qu’il tape
                ServerPlayer player = ctx.get().getSender();
                TypingManager.setTyping(player, msg.typing);
                NetworkHandler.CHANNEL.send(PacketDistributor.ALL.noArg(),
                        new TypingPacket(player.m_20148_(), msg.typing));
            } else {
                // Côté Client : on a reçu une info sur un joueur
                if (msg.playerId == null) return;
                // Adding a UUID already present or removing an absent one leaves the set
                // unchanged.
                if (msg.typing) {
                    ClientTypingData.TYPING_PLAYERS.add(msg.playerId);
                } else {
                    ClientTypingData.TYPING_PLAYERS.remove(msg.playerId);
                }
            }
        });
        // Marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
