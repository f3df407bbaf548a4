/*
 * A client-only Forge-bus listener that passes each post-render event for a living entity to the
 * typing-bubble renderer.
 */
package com.lanmerio.medievalrpmod.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "medievalrpmod",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class ClientRenderEvents {

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<?, ?> event) {
        // Runs once per rendered living entity, after its model is drawn.
        TypingBubbleRenderer.renderTypingBubble(event);
    }
}
