/*
 * Sets up a separate SimpleChannel under medievalrpmod:main_channel with the same version check as
 * NetworkHandler, and registers only TypingPacket on it, at id 0.
 */
package com.lanmerio.medievalrpmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("medievalrpmod", "main_channel"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Incremented on each registration; calling register twice would register TypingPacket again
     * under id 1.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL.registerMessage(
                packetId++,
                TypingPacket.class,
                TypingPacket::encode,
                TypingPacket::decode,
                TypingPacket::handle
        );
    }
}
