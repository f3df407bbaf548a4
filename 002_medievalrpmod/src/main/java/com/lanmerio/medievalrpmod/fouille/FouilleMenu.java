/*
 * Builds a container menu that lets one player see and take the items in another player's 36
 * inventory slots. Menu slots 0–35 wrap the target's inventory, with the main rows first and the
 * hotbar last. Slots 36–71 wrap the viewer's own inventory, placed off-screen, so items have
 * somewhere to go without that grid being drawn. Built from a buffer, the menu finds the target by
 * UUID; built directly, it is handed the player.
 */
package com.lanmerio.medievalrpmod.fouille;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class FouilleMenu extends AbstractContainerMenu {

    private final Player target;

    /**
     * Menu indices below this value belong to the target, and indices from it upward belong to the
     * viewer.
     */
    private static final int TARGET_INV_SIZE = 36;

    public FouilleMenu(int id, Inventory playerInventory, FriendlyByteBuf buf) {
        // Reads the UUID written when the screen was opened and looks that player up in the
        // viewer's level; if no player is found, the null reaches the check below and the
        // constructor throws.
        this(id, playerInventory, playerInventory.f_35978_.m_9236_().m_46003_(buf.m_130259_()));
    }

    public FouilleMenu(int id, Inventory playerInventory, Player target) {
        super(ModMenus.FOUILLE_MENU.get(), id);

        this.target = target;

        if (target == null) {
            throw new IllegalStateException("Target player is null in FouilleMenu");
        }

        Inventory targetInv = target.m_150109_();

        int xStart = 8;
        int yStart = 18;

        // Inventaire principal cible
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The rows map to inventory indices 9–35, so menu slot 0 (row 0, col 0) wraps
                // index 9 and slot 26 wraps index 35.
                int index = col + row * 9 + 9;
                this.m_38897_(new TargetSlot(targetInv, index, xStart + col * 18, yStart + row * 18));
            }
        }

        // Hotbar cible
        for (int col = 0; col < 9; col++) {
            // The hotbar sits at y 80, below the rows at 18, 36 and 54, and menu slot 27 + col
            // wraps index col.
            this.m_38897_(new TargetSlot(targetInv, col, xStart + col * 18, yStart + 62));
        }

        // Slots joueur cachés
        int hidden = -1000;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, hidden, hidden));
            }
        }

        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(playerInventory, col, hidden, hidden));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays open only while the target exists, is alive and is within 8 blocks of the
        // viewer.
        return target != null && target.m_6084_() && player.m_20270_(target) <= 8.0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {

        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();

        // A stack in a target slot (0–35) moves into viewer slots 36–71, and a stack in a viewer
        // slot moves into the target slots.
        if (index < TARGET_INV_SIZE) {
            if (!this.m_38903_(
                    stack,
                    TARGET_INV_SIZE,
                    this.f_38839_.size(),
                    false))
                return ItemStack.f_41583_;
        } else {
            if (!this.m_38903_(stack, 0, TARGET_INV_SIZE, false))
                return ItemStack.f_41583_;
        }

        // An emptied slot is cleared, and a partly moved stack only marks its slot as changed.
        if (stack.m_41619_())
            slot.m_5852_(ItemStack.f_41583_);
        else
            slot.m_6654_();

        return copy;
    }

    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {

        // Un clic gauche sur un slot de la cible devient un transfert rapide
        if (clickType == ClickType.PICKUP && button == 0 && slotId >= 0 && slotId < TARGET_INV_SIZE) {
            super.m_150399_(slotId, 0, ClickType.QUICK_MOVE, player);
            return;
        }

        // Right clicks, other click types and viewer slots (36 and up) keep the normal handling.
        super.m_150399_(slotId, button, clickType, player);
    }

    /**
     * A target slot accepts no placed items but always allows items to be taken.
     */
    private static class TargetSlot extends Slot {

        public TargetSlot(Inventory inv, int index, int x, int y) {
            super(inv, index, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return false;
        }

        @Override
        public boolean m_8010_(Player player) {
            return true;
        }
    }
}
