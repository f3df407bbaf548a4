/*
 * Draws a parchment box with the current RP date in the top-left corner of the client HUD after
 * overlay rendering, on the Forge bus for the client side only. The date is read from
 * ClientTimeData and turned into text by DateFormatter; nothing is drawn until a time has been
 * stored there.
 */
package com.lanmerio.medievalrpmod.client;

import com.lanmerio.medievalrpmod.time.DateFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "medievalrpmod",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class ClientOverlayEvents {

    private static final ResourceLocation PARCHEMIN_TEXTURE =
            ResourceLocation.fromNamespaceAndPath(
                    "medievalrpmod",
                    "textures/gui/parchemin.png"
            );

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        long rpTime = ClientTimeData.getTime();
        // Long.MIN_VALUE is the initial value held by ClientTimeData and means no time has been
        // received yet.
        if (rpTime == Long.MIN_VALUE) return;

        String text = DateFormatter.format(rpTime);

        // Calcul largeur texte
        int textWidth = mc.f_91062_.m_92895_(text);

        // Largeur dynamique du parchemin
        int boxWidth = Math.max(textWidth + 42, 140);
        int boxHeight = 30;

        // ====== POSITION EN HAUT À GAUCHE ======
        int marginLeft = -20;
        // Negative offsets push the parchment partly past the left and top screen edges; the text
        // then starts at (16, 6).
        int y = -6;

        int x = marginLeft;

        int textX = x + 36;
        int textY = y + 12;

        // Dessin parchemin
        event.getGuiGraphics().m_280163_(
                PARCHEMIN_TEXTURE,
                x, y,
                0, 0,
                boxWidth, boxHeight,
                158, 32
        );

        // Texte foncé lisible
        event.getGuiGraphics().m_280056_(
                mc.f_91062_,
                text,
                textX,
                textY,
                0x3E2F1C,
                true
        );
    }
}
