/*
 * Server-to-client message carrying two ints, current and max, which the receiving side passes to
 * the open FouilleScreen instance.
 */
package com.lanmerio.medievalrpmod.network;

import com.lanmerio.medievalrpmod.fouille.FouilleScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class FouilleTimerPacket {
    private final int current;
    private final int max;

    public FouilleTimerPacket(int current, int max) {
        this.current = current;
        this.max = max;
    }

    // 🔽 Utilisé côté client
    public FouilleTimerPacket(FriendlyByteBuf buf) {
        // Read in the same order encode writes them; changing either order would swap current and
        // max.
        this.current = buf.readInt();
        this.max = buf.readInt();
    }

    // ✅ Obligatoire pour encoder les données
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(current);
        buf.writeInt(max);
    }

    // ✅ À appeler côté client
    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Runs on the main thread through enqueueWork; when FouilleScreen.INSTANCE is null the
        // values are dropped, yet the packet is still marked handled.
        context.enqueueWork(() -> {
            if (FouilleScreen.INSTANCE != null) {
                FouilleScreen.INSTANCE.updateTimer(current, max);
            }
        });
        context.setPacketHandled(true);
    }
}
