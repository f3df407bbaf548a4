package com.lanmerio.medievalrpmod.chat;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Chat de proximité "façon Skyrim" :
 * - message normal = zone de 8 blocs autour du joueur
 * - message === "!message" = CRI, autour de 30 blocs
 * - message === "*message" = CHUCHOTÉ, autour de 2 blocs
 * - message === "/me action" = action, autour de 8 blocs
 *
 * Bonus : plus le joueur est loin dans la zone,
 * plus le texte est affiché en gris (et plus pâle quand c'est vraiment loin).
 *
 * On supprime le chat global puis on renvoie le message selon la distance.
 */
public class ProximityChatEvents {

    /**
     * Range checks are inclusive, so a listener exactly 8.0 blocks away still receives the
     * message.
     */
    private static final double LOCAL_RADIUS = 8.0;     // visible si distance <= 8
    private static final double SHOUT_RADIUS = 30.0;   // 30 blocs
    private static final double WHISPER_RADIUS = 2.0;  // 2 blocs

    @SubscribeEvent
    public void onServerChat(ServerChatEvent event) {
        ServerPlayer sender = event.getPlayer();
        String raw = event.getRawText();

        // On annule le chat global Minecraft
        event.setCanceled(true);

        // On détermine le type de message
        String prefix = "§7";
        double radius = LOCAL_RADIUS;
        String messageText = raw;

        // Only the first character sets the mode. "!*hi" is a shout whose text is "*hi", and a
        // bare "!" sends empty text.
        if (raw.startsWith("!")) {
            // CRI
            radius = SHOUT_RADIUS;
            prefix = "§c[CRI] §7";
            messageText = raw.substring(1);
        } else if (raw.startsWith("*")) {
            // CHUCHOTE
            radius = WHISPER_RADIUS;
            prefix = "§8[Chuchote] §7";
            messageText = raw.substring(1);
        } else if (raw.startsWith("/me ")) {
            // ACTION ROLEPLAY
            radius = LOCAL_RADIUS;
            // The trailing space is required. A bare "/me" does not match here and goes out as
            // ordinary local chat.
            messageText = raw.substring(4); // "/me " = 4 caractères

            // Cas spécial : "/me" → format particulier
            for (ServerPlayer target : sender.f_8924_.m_6846_().m_11314_()) {
                if (target.m_9236_() != sender.m_9236_()) continue;

                double distance = target.m_20270_(sender);
                if (distance <= radius) {
                    target.m_213846_(Component.m_237113_(
                            "§d* " + sender.m_5446_().getString() + " " + messageText
                    ));
                }
            }
            // Returning here skips the main loop, so a /me line is sent once, with no distance
            // shading.
            return; // on sort ici
        }

        // Envoi de message selon la distance
        for (ServerPlayer target : sender.f_8924_.m_6846_().m_11314_()) {

            if (target.m_9236_() != sender.m_9236_()) continue;

            // The sender is a target too, at distance 0, so they always see their own line in
            // white.
            double distance = target.m_20270_(sender);
            if (distance > radius) continue;

            // Couleur selon distance (tu peux changer comme tu veux)
            String colorCode = getDistanceColor(distance, radius);

            target.m_213846_(Component.m_237113_(
                    prefix + sender.m_5446_().getString() + " §7: " + colorCode + messageText
            ));
        }
    }

    // "/me" part en commande, jamais dans le chat : on le ramène ici pour qu'il reste dans la zone locale
    @SubscribeEvent
    public void onCommand(CommandEvent event) {
        String input = event.getParseResults().getReader().getString();
        // Only player sources are intercepted. Other sources fall through to the vanilla command.
        if (input.startsWith("me ") && event.getParseResults().getContext().getSource().m_81373_() instanceof ServerPlayer sender) {
            event.setCanceled(true);
            // The parsed input has no leading slash, so "/" is added back to match the "/me "
            // branch. Cancelling stops vanilla from also running it.
            onServerChat(new ServerChatEvent(sender, "/" + input, Component.m_237113_("/" + input)));
        }
    }

    /**
     * With local radius 8, distance 3 gives ratio 0.375 and "§7". Distance 7 gives 0.875 and
     * italic "§8§o".
     */
    private String getDistanceColor(double distance, double maxRadius) {
        double ratio = distance / maxRadius;

        if (ratio < 0.3) return "§f"; // très proche → blanc
        if (ratio < 0.6) return "§7"; // moyen → gris
        if (ratio < 0.85) return "§8"; // loin → gris foncé
        return "§8§o"; // très loin → gris foncé italique
    }
}
