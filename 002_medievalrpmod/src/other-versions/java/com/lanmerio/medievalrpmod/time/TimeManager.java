/*
 * Keeps a roleplay clock and maps the real time of day onto world ticks. getRpTime returns
 * baseTime plus the wall-clock milliseconds elapsed since worldStartTime; init sets that start
 * once, and setRpTime resets both values. syncWorldTime reads the current time in the configured
 * zone and turns it into a tick value passed to level.m_8615_.
 */
package com.lanmerio.medievalrpmod.time;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import net.minecraft.server.level.ServerLevel;

public class TimeManager {

    private static long baseTime = System.currentTimeMillis();
    /**
     * -1 marks the start as unset, so init records it only on its first call.
     */
    private static long worldStartTime = -1;

    public static void init(long worldTime) {
        if (worldStartTime == -1) {
            worldStartTime = System.currentTimeMillis();
        }
    }

    public static long getRpTime() {
        long elapsed = System.currentTimeMillis() - worldStartTime;
        return baseTime + elapsed;
    }

    public static void setRpTime(long newTime) {
        baseTime = newTime;
        worldStartTime = System.currentTimeMillis();
    }

    private static ZoneId zone = ZoneId.of("Europe/Paris");

    public static void setZone(String zoneId) {
        try {
            zone = ZoneId.of(zoneId);
            System.out.println("[TimeManager] Timezone chargée : " + zoneId);
        } catch (Exception e) {
            System.out.println("[TimeManager] Timezone invalide, fallback Europe/Paris");
            zone = ZoneId.of("Europe/Paris");
        }
        if (!ZoneId.getAvailableZoneIds().contains(zoneId)) {
            System.out.println("Zone invalide !");
        }
    }

    public static void syncWorldTime(ServerLevel level) {
           ZonedDateTime now = ZonedDateTime.now(zone);

        int hour = now.getHour();
        int minute = now.getMinute();
        int second = now.getSecond();

        // Seconds since midnight in the zone; for example 12:00:00 gives 43200, which maps to
        // 12000 ticks and then (12000 + 18000) % 24000 = 6000.
        double totalSeconds = hour * 3600 + minute * 60 + second;

        // Map the real day onto 24000 ticks; tick 0 is 6:00, so shift by 18000 to put midnight at 18000
        long ticks = (long) ((totalSeconds / 86400.0) * 24000);
        ticks = (ticks + 18000) % 24000;

        level.m_8615_(ticks);
    }
}
