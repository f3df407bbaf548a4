// Stand-in for Minecraft 1.20.1 (stubs/): the client font (6 pixels a character, colour codes take none).
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Font {
    public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }

    public int m_92895_(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }

    /** Text in the world: printed with where the pose puts it. */
    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose,
            MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        Vector3f at = pose.getTranslation(new Vector3f());
        System.out.printf("draw text \"%s\" in world at %.2f %.2f %.2f%n", text, at.x, at.y, at.z);
        return (int) x + m_92895_(text);
    }
}
