/*
 * A menu for a pouch item, made of five pouch slots backed by a BourseContainer, then 27
 * main-inventory slots and 9 hotbar slots. The pouch contents are read from the stack's
 * BourseItems list when the menu is built. They are written back to that list each time the
 * container calls m_6596_, so the pouch item stack itself holds the contents. m_7648_ moves a
 * slot's stack between these ranges and sends CoinItem stacks into the pouch.
 */
package com.lanmerio.medievalrpmod.inventory;

import com.lanmerio.medievalrpmod.fouille.ModMenus;
import com.lanmerio.medievalrpmod.items.CoinItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class BourseMenu extends AbstractContainerMenu {
    private final BourseContainer bourseContainer;
    private final ItemStack bourseStack;

    public BourseMenu(int containerId, Inventory playerInventory, ItemStack bourseStack) {
        super(ModMenus.BOURSE_MENU.get(), containerId);
        this.bourseStack = bourseStack;

        // Every change to the pouch contents is written back to the pouch item
        this.bourseContainer = new BourseContainer(5) {
            @Override
            public void m_6596_() {
                super.m_6596_();
                BourseMenu.this.saveToNBT(bourseStack);
            }
        };

        // Loading must come after bourseContainer is assigned, because loadFromNBT writes straight
        // into that field.
        this.loadFromNBT(bourseStack);

        for (int i = 0; i < 5; i++) {
            // The pouch slots form one row at y 20, with x running from 44 to 116 in steps of 18.
            this.m_38897_(new BourseSlot(this.bourseContainer, i, 44 + i * 18, 20));
        }

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // The index col + row * 9 + 9 skips player indices 0-8, which the hotbar loop
                // adds. For example, row 1, col 2 maps to index 20, drawn at (44, 69).
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 51 + row * 18));
            }
        }

        for (int hotbarIndex = 0; hotbarIndex < 9; ++hotbarIndex) {
            this.m_38897_(new Slot(playerInventory, hotbarIndex, 8 + hotbarIndex * 18, 109));
        }
    }

    private void loadFromNBT(ItemStack stack) {
        // Returns with the slots unchanged unless the stack passes m_41782_ and its tag holds a
        // BourseItems key.
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("BourseItems")) return;

        ListTag listTag = stack.m_41783_().m_128437_("BourseItems", Tag.f_178203_);
        for (int i = 0; i < listTag.size(); ++i) {
            CompoundTag compoundTag = listTag.m_128728_(i);
            // Masking with 255 turns the signed byte written by saveToNBT into 0..255, so only the
            // upper bound check can reject an entry.
            int slot = compoundTag.m_128445_("Slot") & 255;
            if (slot >= 0 && slot < this.bourseContainer.m_6643_()) {
                this.bourseContainer.m_6836_(slot, ItemStack.m_41712_(compoundTag));
            }
        }
    }

    private void saveToNBT(ItemStack stack) {
        // Rebuilds the whole list on every call and replaces BourseItems with it. Empty slots are
        // left out, so loadFromNBT sets nothing for them.
        ListTag listTag = new ListTag();
        for (int i = 0; i < this.bourseContainer.m_6643_(); ++i) {
            ItemStack itemStack = this.bourseContainer.m_8020_(i);
            if (!itemStack.m_41619_()) {
                CompoundTag compoundTag = new CompoundTag();
                compoundTag.m_128344_("Slot", (byte) i);
                itemStack.m_41739_(compoundTag);
                listTag.add(compoundTag);
            }
        }
        stack.m_41784_().m_128365_("BourseItems", listTag);
    }

    // Slots 0-4: pouch, 5-31: player inventory, 32-40: hotbar
    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returns the empty stack when nothing moved. Otherwise it returns a copy of the slot's
        // stack taken before the move.
        ItemStack originalStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            originalStack = slotStack.m_41777_();

            if (index < 5) {
                // Pouch slots try the whole player range 5 up to 41, and only this call passes
                // true as the last argument.
                if (!this.m_38903_(slotStack, 5, 41, true)) return ItemStack.f_41583_;
            } else {
                // Coins are checked before the range tests. A coin anywhere in the player's
                // inventory only ever tries the pouch, and a full pouch ends the move.
                if (slotStack.m_41720_() instanceof CoinItem) {
                    if (!this.m_38903_(slotStack, 0, 5, false)) return ItemStack.f_41583_;
                } else if (index >= 5 && index < 32) {
                    // Other items go from the main inventory (5-31) to the hotbar (32-40), and the
                    // next branch sends them the other way.
                    if (!this.m_38903_(slotStack, 32, 41, false)) return ItemStack.f_41583_;
                } else if (index >= 32 && index < 41) {
                    if (!this.m_38903_(slotStack, 5, 32, false)) return ItemStack.f_41583_;
                }
            }

            if (slotStack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // If the amount did not change, the merge moved nothing, so the empty stack is
            // returned before m_142406_ runs.
            if (slotStack.m_41613_() == originalStack.m_41613_()) {
                return ItemStack.f_41583_;
            }
            slot.m_142406_(player, slotStack);
        }

        return originalStack;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
