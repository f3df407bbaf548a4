// Stand-in for Minecraft 1.20.1 (stubs/): a player's inventory: 36 slots (0-8 the hotbar), the off hand,
// the selected hotbar slot; add() fills matching stacks, then free slots, as the game does.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;
    private int timesChanged;

    public Inventory(Player player) {
        f_35978_ = player;
    }

    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) return i;
        }
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack destination, ItemStack origin) {
        return !destination.m_41619_() && ItemStack.m_150942_(destination, origin) && destination.m_41753_()
                && destination.m_41613_() < destination.m_41741_() && destination.m_41613_() < m_6893_();
    }

    private int getSlotWithRemainingSpace(ItemStack stack) {
        // The game tries the off hand right after the selected slot; this stub skips it.
        if (hasRemainingSpaceForItem(m_36056_(), stack)) return f_35977_;
        for (int i = 0; i < f_35974_.size(); i++) {
            if (hasRemainingSpaceForItem(f_35974_.get(i), stack)) return i;
        }
        return -1;
    }

    private int addResource(ItemStack stack) {
        int slot = getSlotWithRemainingSpace(stack);
        if (slot == -1) slot = m_36062_();
        return slot == -1 ? stack.m_41613_() : addResource(slot, stack);
    }

    private int addResource(int slot, ItemStack stack) {
        int count = stack.m_41613_();
        ItemStack existing = m_8020_(slot);
        if (existing.m_41619_()) {
            existing = stack.m_255036_(0);
            f_35974_.set(slot, existing);
        }
        int moved = Math.min(count, Math.min(stack.m_41741_(), m_6893_()) - existing.m_41613_());
        if (moved <= 0) return count;
        existing.m_41769_(moved);
        return count - moved;
    }

    /**
     * Unlike the game, creative mode gets no case: there the stack is emptied and success returned
     * when nothing fit.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (stack.m_41768_()) {
            int slot = m_36062_();
            if (slot < 0) return false;
            f_35974_.set(slot, stack.m_41777_());
            stack.m_41764_(0);
            return true;
        }
        int before;
        do {
            before = stack.m_41613_();
            stack.m_41764_(addResource(stack));
        } while (!stack.m_41619_() && stack.m_41613_() < before);
        return stack.m_41613_() < before;
    }

    /** Puts the stack back into the inventory; what finds no room is dropped. */
    public void m_150079_(ItemStack stack) {
        m_36054_(stack);
        if (!stack.m_41619_()) f_35978_.m_36176_(stack, false);
    }

    @Override
    public int m_6643_() {
        // The game counts 41 slots, adding four armour slots and the off hand; here only the 36
        // main slots.
        return f_35974_.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < f_35974_.size() ? f_35974_.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        f_35974_.set(slot, stack);
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack taken = m_8020_(slot).m_41620_(count);
        if (m_8020_(slot).m_41619_()) f_35974_.set(slot, ItemStack.f_41583_);
        return taken;
    }

    @Override
    public void m_6596_() {
        timesChanged++;
    }

    @Override
    public boolean m_6542_(Player player) {
        return f_35978_.m_6084_() && player.m_20270_(f_35978_) <= 8.0F;
    }
}
