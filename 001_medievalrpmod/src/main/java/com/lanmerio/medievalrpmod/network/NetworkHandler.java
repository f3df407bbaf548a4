/*
 * Creates the mod's SimpleChannel under medievalrpmod:main and registers four message types on it;
 * other classes send through CHANNEL directly or through the two helpers here. A connection is
 * accepted only when both sides report the same PROTOCOL_VERSION string.
 */
package com.lanmerio.medievalrpmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("medievalrpmod", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Each registration takes the next value, so FouilleTimerPacket, TypingPacket, TimeSyncPacket
     * and ConfigSyncPacket get ids 0 to 3. Client and server must register in this same order for
     * the ids to match, and a second call to registerPackets would continue from 4.
     */
    private static int id = 0;

    public static void registerPackets() {
        CHANNEL.registerMessage(id++,
                FouilleTimerPacket.class,
                FouilleTimerPacket::encode,     // encode
                FouilleTimerPacket::new,        // decode via constructeur
                FouilleTimerPacket::handle      // handler
        );
        CHANNEL.registerMessage(id++, TypingPacket.class, TypingPacket::encode, TypingPacket::decode, TypingPacket::handle);
        CHANNEL.registerMessage(id++, TimeSyncPacket.class, TimeSyncPacket::encode, TimeSyncPacket::decode, TimeSyncPacket::handle);
        CHANNEL.registerMessage(id++, ConfigSyncPacket.class, ConfigSyncPacket::encode, ConfigSyncPacket::decode, ConfigSyncPacket::handle);
    }

    // ✅ Utilitaire pour envoyer le paquet
    public static void sendToClient(ServerPlayer player, FouilleTimerPacket packet) {
        // Delivers the packet to the given player only.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToAllPlayers(Object packet) {
        // Sends to every connected player; the parameter is a plain Object, so the caller must
        // pass an instance of one of the registered message classes.
        CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
    }
}
