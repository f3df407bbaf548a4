// Stand-in for Minecraft 1.20.1 (stubs/): a living thing: health, status effects, hands.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private static final SoundEvent ITEM_BREAK = SoundEvent.m_262824_(new ResourceLocation("entity.item.break"));
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    /**
     * Starts at 20 for every entity; the game starts at the max-health attribute.
     */
    private float health = 20.0F;

    protected LivingEntity(Level level) {
        super(level);
    }

    public void m_21153_(float health) {
        this.health = health;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    public abstract ItemStack m_21120_(InteractionHand hand);

    public abstract void m_21008_(InteractionHand hand, ItemStack stack);

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public Collection<MobEffectInstance> m_21221_() {
        return effects.values();
    }

    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.m_19544_());
        // A stronger or longer new effect replaces the old one outright; the game keeps a weaker
        // but longer-lasting old effect hidden beneath it.
        if (old != null && (old.m_19564_() > effect.m_19564_()
                || old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_())) {
            return false;
        }
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21219_() {
        if (m_9236_().m_5776_()) return false;
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public void m_21190_(InteractionHand hand) {
        m_9236_().m_5594_(null, m_20183_(), ITEM_BREAK, SoundSource.PLAYERS, 0.8F, 0.8F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(effect -> !effect.tick());
    }
}
