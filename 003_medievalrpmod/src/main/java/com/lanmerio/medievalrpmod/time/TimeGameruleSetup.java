package com.lanmerio.medievalrpmod.time;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartedEvent;

// Le cycle jour/nuit vanilla est coupé : c'est le TimeManager qui fixe l'heure du monde
public class TimeGameruleSetup {

    public static void register() {
        MinecraftForge.EVENT_BUS.addListener(TimeGameruleSetup::onServerStarted);
    }

    private static void onServerStarted(ServerStartedEvent event) {
        for (ServerLevel level : event.getServer().m_129785_()) {
            level.m_46469_().m_46170_(GameRules.f_46140_).m_46246_(false, event.getServer());
        }
    }
}
