// Stand-in for Minecraft 1.20.1 (stubs/): the screen of a menu: background, title, the items of its slots.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97731_;
    protected int f_97735_;
    protected int f_97736_;
    protected final T f_97732_;

    protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        f_97732_ = menu;
        f_97731_ = f_97727_ - 94;
    }

    public T m_6262_() {
        return f_97732_;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    private Slot hoveredSlot(int mouseX, int mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            int x = mouseX - f_97735_ - slot.f_40220_;
            int y = mouseY - f_97736_ - slot.f_40221_;
            if (x >= -1 && x < 17 && y >= -1 && y < 17) return slot;
        }
        return null;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Only the title is drawn; the game also draws the player inventory label at f_97731_.
        graphics.m_280056_(f_96547_, f_96539_.getString(), f_97735_ + 8, f_97736_ + 6, 0x404040, false);
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6657_() && slot.f_40220_ > -1000) {
                System.out.println("draw item " + slot.m_7993_() + " at " + (f_97735_ + slot.f_40220_) + " " + (f_97736_ + slot.f_40221_));
            }
        }
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        Slot slot = hoveredSlot(mouseX, mouseY);
        if (f_97732_.m_142621_().m_41619_() && slot != null && slot.m_6657_()) {
            for (Component line : slot.m_7993_().m_41651_(f_96541_.f_91074_, net.minecraft.world.item.TooltipFlag.f_256752_)) {
                // Every line goes to the same spot with no box, where the game stacks the lines in
                // a tooltip panel.
                graphics.m_280056_(f_96547_, line.getString(), mouseX + 12, mouseY - 12, 0xFFFFFF, true);
            }
        }
    }
}
