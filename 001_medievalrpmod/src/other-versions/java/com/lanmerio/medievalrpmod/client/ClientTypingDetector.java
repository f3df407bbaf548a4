/*
 * Checks on each client tick whether the chat screen is open and tells the server only when that
 * state flips.
 */
package com.lanmerio.medievalrpmod.client;

import com.lanmerio.medievalrpmod.network.ModNetworking;
import com.lanmerio.medievalrpmod.network.TypingPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientTypingDetector {

    /**
     * Keeps the last state sent across ticks.
     */
    private static boolean wasTyping = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();

        // Skips ticks with no local player and leaves wasTyping unchanged.
        if (mc.f_91074_ == null) return;

        boolean isTyping = mc.f_91080_ instanceof ChatScreen;

        // On envoie un paquet uniquement si l'état change
        if (isTyping != wasTyping) {
            ModNetworking.CHANNEL.sendToServer(new TypingPacket(isTyping));
            wasTyping = isTyping;
        }
    }
}
