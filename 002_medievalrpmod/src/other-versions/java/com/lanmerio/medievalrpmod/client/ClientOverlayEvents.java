/*
 * Draws the RP date and time from TimeManager as one text line at (5, 5), registered on the Forge
 * bus for the client side only.
 */
package com.lanmerio.medievalrpmod.client;

import com.lanmerio.medievalrpmod.time.TimeManager;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "medievalrpmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientOverlayEvents {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        // Post fires after every overlay, so filtering on the minecraft:text overlay draws the
        // line once per frame instead of once per overlay.
        if (!event.getOverlay().id().toString().equals("minecraft:text")) return;

        long time = TimeManager.getRpTime();
        LocalDateTime date = Instant.ofEpochMilli(time)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime();

        // §6 and §f switch the label to gold and the value to white; 5 March 1250 at 14:07 reads
        // "Date RP: 05/03/1250 14:07".
        String text = String.format("§6Date RP: §f%02d/%02d/%d %02d:%02d",
            date.getDayOfMonth(), date.getMonthValue(), date.getYear(),
            date.getHour(), date.getMinute());

        event.getGuiGraphics().m_280488_(mc.f_91062_, text, 5, 5, 0xFFFFFF);
    }
}
