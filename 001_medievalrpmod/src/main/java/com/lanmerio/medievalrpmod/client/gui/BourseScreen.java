/*
 * Client screen for BourseMenu that draws one texture as the panel behind the container slots. The
 * constructor fixes the panel height and a y offset derived from it. The render override calls
 * m_280273_, then the superclass render, then m_280072_, so their output is layered below and
 * above the container content. The background override binds the texture and draws it centred in
 * the window.
 */
package com.lanmerio.medievalrpmod.client.gui;

import com.lanmerio.medievalrpmod.inventory.BourseMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BourseScreen extends AbstractContainerScreen<BourseMenu> {

    /**
     * Built from the mod namespace, and used both to bind the shader texture and as the image
     * drawn in the background pass.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "medievalrpmod", "textures/gui/hopper_gui.png");

    public BourseScreen(BourseMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // Set after super(...) so it replaces the inherited height, and before f_97731_, which is
        // derived from it: 133 - 94 = 39.
        this.f_97727_ = 133;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Centring offsets: with f_96543_ = 400 and f_97726_ = 176, x = (400 - 176) / 2 = 112; y
        // is worked out the same way from the heights.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }
}
