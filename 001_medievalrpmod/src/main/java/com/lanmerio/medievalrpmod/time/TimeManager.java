/*
 * Drives the server world clock from real elapsed time, using config values for a start epoch, a
 * day offset, the real hours per RP day, a mode and a zone. init stamps the start epoch on first
 * run; reloadFromConfig and applySettings copy settings into static fields. On each server level's
 * END tick, onWorldTick calls syncWorldTime every 20 ticks, broadcasts getRpTime every 100 ticks
 * and saves the config every 1200 ticks. In IRL mode the world follows the wall clock in the zone;
 * otherwise one RP day lasts irlHoursPerDay real hours counted from RP_START_EPOCH.
 */
package com.lanmerio.medievalrpmod.time;

import com.lanmerio.medievalrpmod.config.ConfigManager;
import com.lanmerio.medievalrpmod.network.NetworkHandler;
import com.lanmerio.medievalrpmod.network.TimeSyncPacket;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "medievalrpmod")
public class TimeManager {

    /**
     * Both setters clamp this to at least 0.1, so getDayMillis is never below 360000 ms.
     */
    private static double irlHoursPerDay = 12.0;
    private static ZoneId zone = ZoneId.systemDefault();
    private static TimeMode mode = TimeMode.MINECRAFT;

    // Last RP day seen by syncWorldTime
    private static long lastRpDay = -1;

    public static void init() {
        reloadFromConfig();

        // Only a non-positive epoch is replaced, so restarts keep the first start time and RP days
        // keep counting.
        if (ConfigManager.RP_START_EPOCH <= 0) {
            ConfigManager.RP_START_EPOCH = System.currentTimeMillis();
            ConfigManager.save();
        }

        // sync terakhir day (kalau user restart server)
        lastRpDay = getRpDay();
    }

    public static void reloadFromConfig() {
        irlHoursPerDay = Math.max(ConfigManager.IRL_DAY_DURATION_HOURS, 0.1);
        try {
            // Mode names match regardless of case; an unknown name falls back to MINECRAFT.
            mode = TimeMode.valueOf(ConfigManager.TIME_MODE.toUpperCase());
        } catch (IllegalArgumentException ignored) {
            mode = TimeMode.MINECRAFT;
        }

        try {
            zone = ZoneId.of(ConfigManager.TIMEZONE);
        } catch (Exception ignored) {
            zone = ZoneId.systemDefault();
        }
    }


    private static double getDayMillis() {
        return irlHoursPerDay * 3600000.0;
    }

    private static long getElapsed() {
        // Clamped to 0, so a start epoch in the future counts as no time passed.
        return Math.max(System.currentTimeMillis() - ConfigManager.RP_START_EPOCH, 0);
    }

    public static long getRpDay() {
        double dayMillis = getDayMillis();
        long elapsed = getElapsed();
        if (elapsed < 0) {
            elapsed = 0;
        }
        // Example: a 12-hour day is 43,200,000 ms, and 100,000,000 ms elapsed gives 2.31,
        // truncated to day 2, plus the offset.
        return (long)(elapsed / dayMillis) + ConfigManager.RP_BASE_DAY_OFFSET;
    }

    /**
     * NOTE: kalau mode IRL, kembalikan epoch millis
     * kalau mode lain = timestamp virtual
     */
    public static long getRpTime() {
        if (mode == TimeMode.IRL) {
            // The zone does not change the instant, so this is plain wall-clock epoch millis.
            return ZonedDateTime.now(zone).toInstant().toEpochMilli();
        } else {
            // RP day → convert day → millis-ish timeline
            long day = getRpDay();
            // Returns the start of the RP day on a 24-hour millisecond scale; for example, day 3
            // gives 259,200,000.
            return day * 86400000L;  // 1 hari RP = 1 day timestamp
        }
    }

    private static long toMinecraftTicks(double progress) {
        long ticks = (long)(progress * 24000.0);
        return ticks % 24000;
    }

    public static void syncWorldTime(ServerLevel level) {
        // The GameRules.f_46140_ rule is set to false on every sync, before the time is written.
        level.m_46469_().m_46170_(GameRules.f_46140_)
                .m_46246_(false, level.m_7654_());

        // Kalau mode IRL, ikuti jam zona waktu yang dikonfigurasi
        if (mode == TimeMode.IRL) {
            ZonedDateTime now = ZonedDateTime.now(zone);
            // Seconds are ignored, so the world time moves in whole-minute steps of about 16.67
            // ticks.
            double minutes = now.getHour() * 60 + now.getMinute();
            double progress = minutes / 1440.0; // 24 jam
            // The 6000 shift puts 06:00 at tick 0; for example, 12:00 gives 12000 − 6000 = 6000,
            // and midnight gives 18000.
            long ticks = (long)((progress * 24000.0) - 6000 + 24000) % 24000;
            level.m_8615_(ticks);
            return;
        }

        // ====== Mode custom IRL Hours ======
        double dayMillis = getDayMillis();
        // Fraction of the current RP day; with a 12-hour day, 9 hours in gives 0.75, which becomes
        // 18000 ticks and then 12000 after the shift.
        double progress = (getElapsed() % dayMillis) / dayMillis;
        long ticks = (toMinecraftTicks(progress) - 6000 + 24000) % 24000; // tick 0 = 6h : minuit RP = 18000
        level.m_8615_(ticks);

        // Check day transition
        long currentDay = getRpDay();
        if (currentDay != lastRpDay) {
            lastRpDay = currentDay;
        }
    }


    /**
     * Changes only the fields, not ConfigManager, so a later reloadFromConfig replaces these
     * values.
     */
    public static void applySettings(TimeMode m, String tz, double hours) {
        mode = m;
        try { zone = ZoneId.of(tz); } catch (Exception ignored) { zone = ZoneId.systemDefault(); }
        irlHoursPerDay = Math.max(hours, 0.1);
    }

    public static int getHourOfDay() {
        double dayMillis = getDayMillis(); // default: 43_200_000 ms
        double progress  = (getElapsed() % dayMillis) / dayMillis; // 0..1
        // Always uses the custom day length, even in IRL mode; a progress of 0.75 gives hour 18.
        return (int)(progress * 24.0); // jam RP 0..23
    }

    public static int getMinuteOfHour() {
        double dayMillis = getDayMillis();
        double progress  = (getElapsed() % dayMillis) / dayMillis; // 0..1
        double totalMinutes = progress * 24.0 * 60.0;              // 0..1440
        // For example, a progress of 0.76 gives 1094.4 minutes, which is minute 14.
        return (int)(totalMinutes % 60.0);                          // 0..59
    }


    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent e) {
        if (e.level.m_5776_()) return;
        if (!(e.level instanceof ServerLevel level)) return;
        if (e.phase != TickEvent.Phase.END) return;

        // Every ServerLevel ticks separately, so with several levels the sync and the broadcast
        // run once per level at each interval.
        if (level.m_46467_() % 20 == 0) syncWorldTime(level);

        if (level.m_46467_() % 100 == 0)
            NetworkHandler.sendToAllPlayers(new TimeSyncPacket(getRpTime()));

        // This save also persists offset changes made by setRpTime.
        if (level.m_46467_() % 1200 == 0)
            ConfigManager.save();
    }

    // ============================================================
    //  ADMIN SET TIMESTAMP
    // ============================================================
    public static void setRpTime(long millis) {
        // Works in whole 24-hour days: 259,200,000 ms is day 3, and if the current day is 5 the
        // offset drops by 2, so getRpDay then returns 3; the time of day is untouched.
        long targetDay = millis / 86400000L;
        long currentDay = getRpDay();
        ConfigManager.RP_BASE_DAY_OFFSET += (targetDay - currentDay);
    }

    public static long getElapsedMillis() {
        // Unlike getElapsed, this is not clamped and can be negative.
        return System.currentTimeMillis() - ConfigManager.RP_START_EPOCH;
    }
}
