// Stand-in for Minecraft 1.20.1 (stubs/): fills the vanilla registries (blocks, then items).
package net.minecraft.server;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    public static void m_135870_() {
        Blocks.get("air");
        Items.f_41852_.m_5456_();
    }
}
