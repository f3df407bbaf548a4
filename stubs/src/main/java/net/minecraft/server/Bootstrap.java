// Stand-in for Minecraft 1.20.1 (stubs/): fills the vanilla registries (blocks, items, menu types).
package net.minecraft.server;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    /**
     * Registers only the generic 9x3 menu type, while Minecraft's bootstrap fills every vanilla
     * registry.
     */
    public static void m_135870_() {
        Blocks.get("air");
        Items.f_41852_.m_5456_();
        ((ForgeRegistry<MenuType<?>>) ForgeRegistries.MENU_TYPES).register(new ResourceLocation("generic_9x3"), MenuType.f_39957_);
    }
}
