// Stand-in for Minecraft 1.20.1 (stubs/): 2D drawing; each call is printed, and a blit fails loudly
// when its texture is not on the class path (as a missing texture would show in the game).
package net.minecraft.client.gui;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private static void checkTexture(ResourceLocation texture) {
        String path = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        if (Thread.currentThread().getContextClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + texture + " (" + path + ")");
        }
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        checkTexture(texture);
        System.out.println("draw blit " + texture + " at " + x + " " + y + " size " + width + "x" + height);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        m_280163_(texture, x, y, u, v, width, height, 256, 256);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("draw text \"%s\" at %d %d color #%06X%n", text, x, y, color & 0xFFFFFF);
        return x + font.m_92895_(text);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("draw fill %d %d %d %d color #%08X%n", x1, y1, x2, y2, color);
    }
}
