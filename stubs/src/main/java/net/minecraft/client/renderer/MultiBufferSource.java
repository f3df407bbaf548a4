// Stand-in for Minecraft 1.20.1 (stubs/): where world drawing goes (nothing is drawn for real).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
