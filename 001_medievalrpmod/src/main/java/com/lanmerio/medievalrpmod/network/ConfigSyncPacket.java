package com.lanmerio.medievalrpmod.network;

import com.lanmerio.medievalrpmod.config.ConfigManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries the whole config as one JSON string from server to client.
 */
public class ConfigSyncPacket {
    private final String configJsonString;

    public ConfigSyncPacket(String configJsonString) {
        this.configJsonString = configJsonString;
    }

    public static void encode(ConfigSyncPacket msg, FriendlyByteBuf buf) {
        // Writes the JSON string into the network buffer
        buf.m_130070_(msg.configJsonString);
    }

    /**
     * Strings longer than 32767 characters fail to decode, so the config JSON must stay under that
     * size.
     */
    public static ConfigSyncPacket decode(FriendlyByteBuf buf) {
        // Reads the string back out (max 32767 characters)
        return new ConfigSyncPacket(buf.m_130136_(32767));
    }

    public static void handle(ConfigSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The load is queued onto the main thread instead of running on the network thread.
        ctx.get().enqueueWork(() -> {
            // Loads the received config JSON into the local ConfigManager (client side only: the server sends it)
            if (ctx.get().getSender() == null) ConfigManager.loadFromJsonString(msg.configJsonString);
        });
        // Marked handled at once; the queued load runs later.
        ctx.get().setPacketHandled(true);
    }
}
