// Stand-in for Minecraft 1.20.1 (stubs/): two containers seen as one (a double chest).
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's CompoundContainer, this one does not forward isEmpty, clearing, removal
 * without update or the open and close callbacks.
 */
public class CompoundContainer implements Container {
    private final Container container1;
    private final Container container2;

    public CompoundContainer(Container container1, Container container2) {
        this.container1 = container1;
        this.container2 = container2;
    }

    @Override
    public int m_6643_() {
        return container1.m_6643_() + container2.m_6643_();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= container1.m_6643_() ? container2.m_8020_(slot - container1.m_6643_()) : container1.m_8020_(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot >= container1.m_6643_()) {
            container2.m_6836_(slot - container1.m_6643_(), stack);
        } else {
            container1.m_6836_(slot, stack);
        }
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        return slot >= container1.m_6643_() ? container2.m_7407_(slot - container1.m_6643_(), count) : container1.m_7407_(slot, count);
    }

    @Override
    public int m_6893_() {
        return container1.m_6893_();
    }

    @Override
    public void m_6596_() {
        container1.m_6596_();
        container2.m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        return container1.m_6542_(player) && container2.m_6542_(player);
    }
}
