/*
 * Draws a "..." label over any player the client has flagged as typing, after living entities
 * render: other entities and idle players are skipped, then the pose is pushed, raised 0.75 above
 * the hitbox top, turned toward the camera, shrunk and flipped, and popped after drawing so
 * nothing leaks into later rendering.
 */
package com.lanmerio.medievalrpmod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderLivingEvent;

// Bulle "..." au-dessus de la tête d'un joueur qui tape, face à la caméra (comme un name tag)
public class TypingBubbleRenderer {

    private static final String BUBBLE = "...";

    public static void renderTypingBubble(RenderLivingEvent.Post<?, ?> event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!ClientTypingData.isTyping(player.m_20148_())) return;

        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        PoseStack poseStack = event.getPoseStack();

        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, player.m_20206_() + 0.75D, 0.0D);
        poseStack.m_252781_(mc.m_91290_().m_253208_());
        poseStack.m_85841_(-0.025F, -0.025F, 0.025F);
        // Shifting left by half the text width centres the label over the head.
        float x = -font.m_92895_(BUBBLE) / 2.0F;
        font.m_271703_(BUBBLE, x, 0.0F, 0xFFFFFFFF, false, poseStack.m_85850_().m_252922_(),
                event.getMultiBufferSource(), Font.DisplayMode.NORMAL, 0x40000000, event.getPackedLight());
        poseStack.m_85849_();
    }
}
