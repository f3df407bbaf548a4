// Stand-in for Minecraft 1.20.1 (stubs/): the vanilla blocks of the stand-in.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Blocks {
    static {
        for (String id : new String[] { "air", "stone", "dirt", "white_wool", "oak_planks", "oak_stairs", "oak_slab", "oak_fence" }) {
            register(id, new Block());
        }
        register("chest", new ChestBlock());
    }

    private static void register(String id, Block block) {
        ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).register(new ResourceLocation(id), block);
    }

    /** The block registered under this vanilla id (the stand-in names no block fields). */
    public static Block get(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }
}
