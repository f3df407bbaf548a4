/*
 * A client screen that draws FouilleMenu over a 176 by 166 texture centred in the window. It keeps
 * the most recently constructed screen in the static INSTANCE, so outside code can call
 * updateTimer on it.
 */
package com.lanmerio.medievalrpmod.fouille;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class FouilleScreen extends AbstractContainerScreen<FouilleMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("medievalrpmod", "textures/gui/fouille_gui.png");

    /**
     * Overwritten by each newly constructed screen, so it refers to the last one built.
     */
    public static FouilleScreen INSTANCE;

    private int timer = 0;
    private int maxTimer = 1;

    public FouilleScreen(FouilleMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        INSTANCE = this;
    }

    public void updateTimer(int current, int max) {
        this.timer = current;
        this.maxTimer = max;
    }

    @Override
    protected void m_7286_(GuiGraphics gui, float partialTicks, int mouseX, int mouseY) {

        RenderSystem.setShaderTexture(0, TEXTURE);

        // Centres the panel: for example, a 400-wide window gives x = (400 - 176) / 2 = 112.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        gui.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTicks) {
        m_280273_(gui);
        super.m_88315_(gui, mouseX, mouseY, partialTicks);
        m_280072_(gui, mouseX, mouseY);
    }
}
