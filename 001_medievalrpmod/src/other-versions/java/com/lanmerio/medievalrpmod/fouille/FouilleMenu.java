/*
 * A container menu that shows a target player's 36 main inventory slots to the searcher, who can
 * take items from them but not place items into them. The searcher's own 36 slots are added at
 * -1000, off-screen, so shift-clicks have somewhere to move items. The buffer constructor looks up
 * the target by UUID in the local level, while the provider passes the player directly. Menu slots
 * 0-35 belong to the target and 36-71 to the searcher, and m_7648_ depends on that split.
 */
package com.lanmerio.medievalrpmod.fouille;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class FouilleMenu extends AbstractContainerMenu {

    private final Player target;
    /**
     * Also marks the boundary between the target's and the searcher's slots in the slot list.
     */
    private static final int TARGET_INV_SIZE = 36;

    public FouilleMenu(int id, Inventory playerInventory, FriendlyByteBuf buf) {
        this(id, playerInventory,
                playerInventory.f_35978_.m_9236_().m_46003_(buf.m_130259_()));
    }

    public FouilleMenu(int id, Inventory playerInventory, Player target) {
        super(ModMenus.FOUILLE_MENU.get(), id);
        this.target = target;

        // A null target leaves the menu with zero slots, and m_6875_ then returns false.
        if (target == null) return;

        Inventory targetInv = target.m_150109_();

        int xStart = 8;
        int yStart = 18;

        // Inventaire principal (3x9)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {

                // Menu slots 0-26 map to inventory indices 9-35. For example, row 1, col 2 gives 9
                // + 2 + 9 = 20, drawn at x = 8 + 36 = 44 and y = 18 + 18 = 36.
                int index = 9 + col + row * 9;

                m_38897_(new TargetSlot(
                        targetInv,
                        index,
                        xStart + col * 18,
                        yStart + row * 18
                ));
            }
        }

        // Hotbar (1x9)
        for (int col = 0; col < 9; col++) {

            // Hotbar indices 0-8 become menu slots 27-35 at y = 18 + 62 = 80, which is 8 pixels
            // below where a fourth grid row would sit.
            int index = col;

            m_38897_(new TargetSlot(
                    targetInv,
                    index,
                    xStart + col * 18,
                    yStart + 62
            ));
        }

        // Inventaire du fouilleur (caché)
        int hidden = -1000;

        // Searcher inventory indices 9-35 become menu slots 36-62, and hotbar indices 0-8 become
        // 63-71.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(playerInventory,
                        col + row * 9 + 9,
                        hidden,
                        hidden));
            }
        }

        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(playerInventory,
                    col,
                    hidden,
                    hidden));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // This 8.0 limit is looser than FouilleEvents' DISTANCE_MAX of 1, so the event handler
        // usually ends the search first.
        return target != null && target.m_6084_() && player.m_20270_(target) <= 8.0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {

        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();

        // A target slot moves its stack into the range from 36 to the end, and a searcher slot
        // moves into 0-35. If the move fails, the empty stack is returned.
        if (index < TARGET_INV_SIZE) {
            if (!this.m_38903_(stack, TARGET_INV_SIZE, this.f_38839_.size(), false))
                return ItemStack.f_41583_;
        } else {
            if (!this.m_38903_(stack, 0, TARGET_INV_SIZE, false))
                return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        return copy;
    }

    // Slot de la cible : on peut y prendre, pas y déposer
    private static class TargetSlot extends Slot {
        public TargetSlot(Inventory inv, int index, int x, int y) {
            super(inv, index, x, y);
        }

        @Override
        public boolean m_8010_(Player player) {
            return true;
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return false;
        }
    }
}
