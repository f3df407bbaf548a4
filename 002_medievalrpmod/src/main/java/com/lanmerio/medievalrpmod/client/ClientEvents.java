/*
 * Client-side handlers. At setup, the fouille and bourse menu types are passed to MenuScreens with
 * factories that build their screens. After each GUI overlay render, the RP date from
 * ClientTimeData is drawn on a parchment texture in the top-left corner, but only once a non-zero
 * time is stored there.
 */
package com.lanmerio.medievalrpmod.client;

import com.lanmerio.medievalrpmod.client.gui.BourseScreen;
import com.lanmerio.medievalrpmod.fouille.FouilleScreen;
import com.lanmerio.medievalrpmod.fouille.ModMenus;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ClientEvents {

    // 🔧 Enregistre l'écran UI associé au menu "fouille"
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers both calls to the main client thread, because setup events run in
        // parallel with other mods.
        event.enqueueWork(() ->
            MenuScreens.m_96206_(
                ModMenus.FOUILLE_MENU.get(),
                (menu, inventory, title) -> new FouilleScreen(menu, inventory, title)
            )
        );
        event.enqueueWork(() -> MenuScreens.m_96206_(ModMenus.BOURSE_MENU.get(), BourseScreen::new));
    }

    // 🕰️ Affiche la date RP (DD Mois AAAA) avec un fond parchemin ajusté dynamiquement
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn while mc.f_91074_ is null.
        if (mc.f_91074_ == null) return;

        long time = ClientTimeData.getTime();
        // ClientTimeData holds 0 until setTime is called, so 0 is treated as no date received yet.
        if (time == 0L) return;

        LocalDateTime date = Instant.ofEpochMilli(time)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime();

        // A millisecond value falling on 5 March 1250 in the local zone renders as "5 Mars 1250";
        // the day has no leading zero.
        String text = date.getDayOfMonth() + " " + getMonthName(date.getMonthValue()) + " " + date.getYear();

        int textWidth = mc.f_91062_.m_92895_(text);
        int padding = 1;
        // padding is 1, so the parchment is always 35 pixels wider than the text: 80-pixel text
        // gives a 115 by 30 box.
        int boxWidth = textWidth + padding * 35;
        int boxHeight = 30;

        int x = 0;
        int y = 0;

        ResourceLocation texture = new ResourceLocation("medievalrpmod", "textures/gui/parchemin.png");

        // ✅ Fond parchemin via m_280163_()
        event.getGuiGraphics().m_280163_(
            texture,                     // Texture
            x, y,                        // Position
            35.0F, 7.0F,                 // UV (x, y) dans la texture
            boxWidth, boxHeight,         // Largeur / hauteur du parchemin
            160, 35                      // Dimensions de la texture source
        );

        // Texte sur le parchemin
        event.getGuiGraphics().m_280488_(
    mc.f_91062_, 
    text, 
    x + padding, 
    y + 6, 
    0x3E2F1C
);

    }

    private static String getMonthName(int month) {
        // Maps 1 to 12 to French month names; getMonthValue only yields 1 to 12, so the Inconnu
        // branch is not reached from onRenderOverlay.
        return switch (month) {
            case 1 -> "Janvier";
            case 2 -> "Février";
            case 3 -> "Mars";
            case 4 -> "Avril";
            case 5 -> "Mai";
            case 6 -> "Juin";
            case 7 -> "Juillet";
            case 8 -> "Août";
            case 9 -> "Septembre";
            case 10 -> "Octobre";
            case 11 -> "Novembre";
            case 12 -> "Décembre";
            default -> "Inconnu";
        };
    }
}
