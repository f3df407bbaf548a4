package com.lanmerio.medievalrpmod.hunger;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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

    private static final Map<UUID, Long> LAST_MEAL_TIME = new HashMap<>();

    // 6 heures réelles
    private static final long SAFE_TIME = 6 * 60 * 60 * 1000L;

    // Seuil faim critique (3 cuisses)
    private static final int LOW_HUNGER = 6;


    @SubscribeEvent
    public static void onEat(LivingEntityUseItemEvent.Finish event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        FoodData food = player.m_36324_();

        if (food.m_38702_() > 0) {
            LAST_MEAL_TIME.put(player.m_20148_(), System.currentTimeMillis());
        }
    }


    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

        if (!(event.player instanceof ServerPlayer player)) return;
        if (event.phase != TickEvent.Phase.END) return;

        UUID id = player.m_20148_();
        FoodData food = player.m_36324_();

        long now = System.currentTimeMillis();

        long lastMeal = LAST_MEAL_TIME.getOrDefault(id, now);

        long elapsed = now - lastMeal;

        if (elapsed > SAFE_TIME) {

            int drain = 0;

            if (player.f_19797_ % 200 == 0) {
                drain = 1;
            }

            if (drain > 0) {
                food.m_38705_(Math.max(0, food.m_38702_() - drain));
            }

            if (food.m_38702_() <= LOW_HUNGER) {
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
