// Stand-in for Minecraft 1.20.1 (stubs/): what eating an item gives.
package net.minecraft.world.food;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

public record FoodProperties(int nutrition, float saturationModifier, List<MobEffectInstance> effects) {
}
