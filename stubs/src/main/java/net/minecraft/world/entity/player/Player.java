// Stand-in for Minecraft 1.20.1 (stubs/): a player: account, inventory, hunger, cooldowns, open menu.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final GameProfile gameProfile;
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** The open menu; null while only the player's own inventory is shown. */
    public AbstractContainerMenu f_36096_;

    protected Player(Level level, GameProfile gameProfile) {
        super(level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public GameProfile m_36316_() {
        return gameProfile;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public String m_6302_() {
        return gameProfile.getName();
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(gameProfile.getName());
    }

    @Override
    public float m_20206_() {
        // This height is fixed, while Minecraft's player height follows its pose and is lower when
        // crouching, swimming or sleeping.
        return 1.8F;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_150109_().m_36056_() : m_150109_().f_35976_.get(0);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            m_150109_().f_35974_.set(m_150109_().f_35977_, stack);
        } else {
            m_150109_().f_35976_.set(0, stack);
        }
    }

    public void m_213846_(Component message) {
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7938_(Entity entity, int amount) {
    }

    /**
     * Leaves no menu open, while in Minecraft the player falls back to its inventory menu, so its
     * open menu is never null.
     */
    public void m_6915_() {
        f_36096_ = null;
    }

    /** Drops the stack on the ground at the player's feet. */
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        if (stack.m_41619_()) return null;
        ItemEntity entity = new ItemEntity(m_9236_(), m_20182_().f_82479_, m_20182_().f_82480_, m_20182_().f_82481_, stack);
        m_9236_().m_7967_(entity);
        return entity;
    }

    /** A tick: on the server a menu that is no longer valid (a chest too far, a dead target) closes before the END event, as in the game. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (!m_9236_().m_5776_() && f_36096_ != null && !f_36096_.m_6875_(this)) m_6915_();
        // FoodData is never ticked here, so hunger neither drains nor heals as it does in
        // Minecraft.
        cooldowns.m_41518_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
