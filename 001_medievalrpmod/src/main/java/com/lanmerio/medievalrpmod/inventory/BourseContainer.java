/*
 * A SimpleContainer of the given size whose m_6893_ override always returns 999.
 */
package com.lanmerio.medievalrpmod.inventory;

import net.minecraft.world.SimpleContainer;

public class BourseContainer extends SimpleContainer {
    public BourseContainer(int size) {
        super(size);
    }

    @Override
    public int m_6893_() {
        return 999;
    }
}
