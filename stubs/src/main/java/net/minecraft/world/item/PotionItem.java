// Stand-in for Minecraft 1.20.1 (stubs/): a potion; the effect named by the stack's "Potion" tag
// (an effect id, e.g. minecraft:regeneration) is given on drinking and listed in the tooltip.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
    public PotionItem(Properties properties) {
        super(properties);
    }

    private static MobEffect effect(ItemStack stack) {
        String id = stack.m_41782_() ? stack.m_41783_().m_128461_("Potion") : "";
        for (MobEffect effect : new MobEffect[] { MobEffects.f_19597_, MobEffects.f_19605_, MobEffects.f_19617_ }) {
            if (effect.toString().equals(id)) return effect;
        }
        return null;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        MobEffect effect = effect(stack);
        if (effect != null) entity.m_7292_(new MobEffectInstance(effect, 900, 0));
        stack.m_41774_(1);
        // Unlike the game, creative players also use up the potion, and the bottle comes back only
        // when the stack empties, never into the inventory.
        return stack.m_41619_() ? new ItemStack(Items.f_42590_) : stack;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        MobEffect effect = effect(stack);
        tooltip.add(effect == null ? Component.m_237115_("effect.none") : Component.m_237115_(effect.m_19481_()));
    }
}
