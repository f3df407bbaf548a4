/*
 * Item that, on the server, plays its sound to every player in the same ServerLevel within
 * maxDistance of the user, then applies 1 to the stack through m_41622_ and records cooldownTicks
 * for this item on player.m_36335_(). That is the same object checked at the start, so while its
 * m_41519_ check holds, later calls return early through m_19100_ without any sound.
 */
package com.lanmerio.medievalrpmod.items;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

public class CornebrumeItem extends Item {
    /**
     * Held as a RegistryObject and resolved with get() only when the sound is played, not at
     * construction.
     */
    private final RegistryObject<SoundEvent> sound;
    private final int cooldownTicks;
    private final double maxDistance;

    public CornebrumeItem(RegistryObject<SoundEvent> sound,
                          Properties properties,
                          int cooldownTicks,
                          double maxDistance) {
        super(properties);
        this.sound = sound;
        this.cooldownTicks = cooldownTicks;
        this.maxDistance = maxDistance;
    }


    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // The client side skips the sound, the damage and m_41524_, so these happen once, on the
        // server; both sides still reach the final return, whose flag comes from level.m_5776_().
        if (!level.f_46443_ && level instanceof ServerLevel server) {
            float volume = 1.5f;
            float pitch = 0.95f + level.f_46441_.m_188501_() * 0.1f; // entre 0.95 et 1.05

            // Seuls les joueurs de ce monde à portée entendent le son
            server.m_8795_(target -> target.m_20270_(player) <= maxDistance)
                    .forEach(target -> target.m_6330_(
                            sound.get(),
                            SoundSource.PLAYERS,
                            volume,
                            pitch
                    ));
            // The callback receives the same hand, so m_21190_ acts on the hand that held the
            // stack.
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
            player.m_36335_().m_41524_(this, cooldownTicks);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // True only when m_41763_ holds and m_41773_ is above zero; a stack whose m_41773_ is zero
        // returns false.
        return stack.m_41763_() && stack.m_41773_() > 0;
    }


}
