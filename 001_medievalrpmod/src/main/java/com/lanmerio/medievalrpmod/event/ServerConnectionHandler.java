/*
 * On each player login, reads medievalrp/config.json under the Forge config directory and sends
 * its raw text to that one player as a ConfigSyncPacket over NetworkHandler.CHANNEL. Nothing is
 * sent when the file is missing. Any read or send exception is only printed, so the login itself
 * goes on.
 */
package com.lanmerio.medievalrpmod.event;

import com.lanmerio.medievalrpmod.network.ConfigSyncPacket;
import com.lanmerio.medievalrpmod.network.NetworkHandler;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "medievalrpmod")
public class ServerConnectionHandler {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // The pattern match gives the ServerPlayer that PacketDistributor.PLAYER needs as its
        // target.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            try {
                Path configPath = FMLPaths.CONFIGDIR.get().resolve("medievalrp/config.json");

                if (Files.exists(configPath)) {
                    String jsonContent = Files.readString(configPath);

                    NetworkHandler.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> serverPlayer),
                            new ConfigSyncPacket(jsonContent)
                    );
                }
            } catch (Exception e) {
                // Silencieux ou log uniquement la stack trace, cela n'empêche pas la connexion
                e.printStackTrace();
            }
        }
    }
}
