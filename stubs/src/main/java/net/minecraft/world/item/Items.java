// Stand-in for Minecraft 1.20.1 (stubs/): the vanilla items of the stand-in (a small set: those the
// mod and its default config name, and one of each kind the stack-size rules tell apart).
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Items {
    /**
     * The game's air is a special item tied to the air block; here it is a plain item.
     */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_41870_ = blockItem("white_wool");
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));

    static {
        for (String block : List.of("stone", "dirt", "oak_planks", "oak_stairs", "oak_slab", "oak_fence", "chest")) {
            blockItem(block);
        }
        register("bread", new Item(new Item.Properties().m_41489_(new FoodProperties(5, 0.6F, List.of()))));
        register("apple", new Item(new Item.Properties().m_41489_(new FoodProperties(4, 0.3F, List.of()))));
        register("golden_apple", new Item(new Item.Properties().m_41489_(new FoodProperties(4, 1.2F, List.of(
                new MobEffectInstance(MobEffects.f_19605_, 100, 1), new MobEffectInstance(MobEffects.f_19617_, 2400, 0))))));
        // The game's enchanted golden apple gives four effects, not two, and both golden apples
        // can be eaten even when full.
        register("enchanted_golden_apple", new Item(new Item.Properties().m_41489_(new FoodProperties(4, 1.2F, List.of(
                new MobEffectInstance(MobEffects.f_19605_, 400, 1), new MobEffectInstance(MobEffects.f_19617_, 2400, 3))))));
        register("potion", new PotionItem(new Item.Properties().m_41487_(1)));
        register("red_dye", new DyeItem(new Item.Properties()));
        register("diamond", new Item(new Item.Properties()));
        register("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
        register("bundle", new BundleItem(new Item.Properties().m_41487_(1)));
        register("iron_sword", new Item(new Item.Properties().m_41503_(250)));
    }

    private static Item blockItem(String id) {
        return register(id, new BlockItem(Blocks.get(id), new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        return ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(new ResourceLocation(id), item);
    }
}
