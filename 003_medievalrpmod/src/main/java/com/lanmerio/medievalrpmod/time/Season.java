/*
 * Maps TimeManager's RP day count onto the four seasons, in declaration order, and onto a
 * one-based day within the current season.
 */
package com.lanmerio.medievalrpmod.time;

import com.lanmerio.medievalrpmod.config.ConfigManager;

// Saisons RP : une saison dure DAYS_PER_SEASON jours RP
public enum Season {
    SPRING,
    SUMMER,
    AUTUMN,
    WINTER;

    public static String getTranslationKey() {
        Season current = values()[(int) Math.floorMod(TimeManager.getRpDay() / ConfigManager.DAYS_PER_SEASON, 4L)];
        return "season." + current.name().toLowerCase();
    }

    public static long getSeasonDay() {
        // With 30 days a season, RP day 95 is day 95 mod 30 + 1 = 6.
        return Math.floorMod(TimeManager.getRpDay(), ConfigManager.DAYS_PER_SEASON) + 1;
    }
}
