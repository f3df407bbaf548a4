// Stand-in for Minecraft 1.20.1 (stubs/): render state; it only remembers the bound textures.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final ResourceLocation[] SHADER_TEXTURES = new ResourceLocation[12];

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        // Units outside 0 to 11 throw here, but the game ignores them.
        SHADER_TEXTURES[unit] = texture;
    }
}
