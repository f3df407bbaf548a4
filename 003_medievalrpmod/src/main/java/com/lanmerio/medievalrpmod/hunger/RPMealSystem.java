/*
 * Enforces a meal schedule per player in real time. onEat records the moment a server player
 * finishes an item that passes the m_41614_ check while the FoodData value from m_38702_ is above
 * zero. Once more than ConfigManager.HOURS_BETWEEN_MEALS hours have passed since that record,
 * onPlayerTick lowers that value in steps and applies the f_19597_ effect at or below a threshold.
 * Both handlers share LAST_MEAL_TIME.
 */
package com.lanmerio.medievalrpmod.hunger;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.lanmerio.medievalrpmod.config.ConfigManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RPMealSystem {

    /**
     * Milliseconds of the last counted meal per player UUID. It is kept only in memory, so it
     * starts empty whenever the class loads.
     */
    private static final Map<UUID, Long> LAST_MEAL_TIME = new HashMap<>();


    @SubscribeEvent
    public static void onEat(LivingEntityUseItemEvent.Finish event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        FoodData food = player.m_36324_();

        // Seul un aliment compte comme repas (pas une potion ni le lait)
        if (event.getItem().m_41614_() && food.m_38702_() > 0) {
            LAST_MEAL_TIME.put(player.m_20148_(), System.currentTimeMillis());
        }
    }


    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

        if (!(event.player instanceof ServerPlayer player)) return;
        // Handling only the END phase keeps the drain and the effect to one pass per tick.
        if (event.phase != TickEvent.Phase.END) return;

        UUID id = player.m_20148_();
        FoodData food = player.m_36324_();

        long now = System.currentTimeMillis();

        // Sans repas connu, le compte part de la première fois que le joueur est vu
        long lastMeal = LAST_MEAL_TIME.computeIfAbsent(id, k -> now);

        // Example: with HOURS_BETWEEN_MEALS = 3 the limit is 3*60*60*1000 = 10,800,000 ms, so the
        // drain starts 3 hours after the recorded meal.
        long elapsed = now - lastMeal;

        if (elapsed > ConfigManager.HOURS_BETWEEN_MEALS * 60 * 60 * 1000L) {

            int drain = 0;

            // Between multiples of 200 in f_19797_, drain stays 0 and only the threshold check
            // below runs.
            if (player.f_19797_ % 200 == 0) {
                drain = ConfigManager.HUNGER_LOSS_PER_STEP;
            }

            if (drain > 0) {
                food.m_38705_(Math.max(0, food.m_38702_() - drain));
            }

            if (food.m_38702_() <= ConfigManager.SLOWNESS_THRESHOLD) {
                player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19597_,
                        60,
                        0,
                        false,
                        false,
                        true
                ));
            }
        }
    }
}
