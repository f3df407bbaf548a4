/*
 * Carries one time value as a long: encode writes it as 8 bytes, decode reads it back, and handle
 * passes it to ClientTimeData.setTime.
 */
package com.lanmerio.medievalrpmod.network;

import com.lanmerio.medievalrpmod.client.ClientTimeData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class TimeSyncPacket {

    private final long time;

    public TimeSyncPacket(long time) {
        this.time = time;
    }

    public static void encode(TimeSyncPacket msg, FriendlyByteBuf buf) {
        buf.writeLong(msg.time);
    }

    public static TimeSyncPacket decode(FriendlyByteBuf buf) {
        return new TimeSyncPacket(buf.readLong());
    }

    public static void handle(TimeSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The update is queued with enqueueWork instead of being applied on the network thread;
        // the packet is marked handled at once, before the queued work runs.
        ctx.get().enqueueWork(() -> {
            ClientTimeData.setTime(msg.time);
        });
        ctx.get().setPacketHandled(true);
    }
}
