/*
 * Tests the roleplay calendar. Its clock sets the world's day time with the daylight cycle off,
 * and the HUD draws the RP date over a parchment texture. The saison command reports the season,
 * rpdate lets operators move the date, and IRL mode follows a configured time zone. Tests drive
 * GameRun with ticks, waits and render calls. They then read the printed time, draw and packet
 * lines, or the time section the mod saved in its config.
 */
package com.lanmerio.medievalrpmod.time;

import static com.lanmerio.medievalrpmod.GameRun.config;
import static com.lanmerio.medievalrpmod.GameRun.emptyKitGame;
import static com.lanmerio.medievalrpmod.GameRun.play;
import static com.lanmerio.medievalrpmod.GameRun.seenBy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

import org.junit.jupiter.api.Test;

class RpTimeTest {

    private static List<String> dates(List<String> out) {
        // Keeps only the HUD text draws, which in these runs are the RP date lines.
        return out.stream().filter(line -> line.startsWith("draw text")).toList();
    }

    private static JsonObject time(Path game) throws Exception {
        // Reads back the time section of config/medievalrp/config.json, so a test sees what the
        // mod saved when a run stopped.
        return JsonParser.parseString(Files.readString(game.resolve("config/medievalrp/config.json"))).getAsJsonObject().getAsJsonObject("time");
    }

    @Test
    void theRpClockDrivesTheDayTimeTheHudDateAndTheSeason() throws Exception {
        List<String> out = play(emptyKitGame(), "join Alice", "tick 20", "time", "render", "wait 6", "tick 20", "time",
                "tick 60", "render", "tick 200", "cmd Alice saison", "stop");

        // RP midnight, then RP noon six hours later (half a 12 h RP day): day time 0 is 6 am
        assertTrue(out.contains("day time 18000 game time 20 daylight cycle false"), out::toString);
        // Six hours are half of a 24000-tick day: 18000 + 12000 = 30000, which wraps to 6000.
        assertTrue(out.contains("day time 6000 game time 40 daylight cycle false"), out::toString);
        // Still day 1 of year 1, since six hours do not finish the first RP day.
        assertEquals(List.of("draw text \"1 Janvier 1\" at 16 6 color #3E2F1C"), dates(out));
        assertTrue(out.contains("draw blit medievalrpmod:textures/gui/parchemin.png at -20 -6 size 140x30"), out::toString);
        assertEquals(3, out.stream().filter("packet TimeSyncPacket to Alice"::equals).count(), out::toString);
        // Index 1 skips the welcome-kit message; 92 days per season is what the unedited config
        // gives.
        assertEquals("§6Saison actuelle : §ePrintemps §7(Jour 1/92)", seenBy(out, "Alice").get(1));
    }

    @Test
    void rpdateSetsTheDateForOperatorsWithinItsBounds() throws Exception {
        Path game = emptyKitGame();
        // Day 32 fails the argument's 1 to 31 bound. 31 February passes that bound but fails
        // inside the command, and the next render still shows 14 July, so a failed set keeps the
        // date. Twelve hours later the date reads 15 July.
        List<String> out = play(game, "join Alice", "join Bob", "op Alice", "cmd Bob rpdate 14 7 1024",
                "cmd Alice rpdate 14 7 1024", "render", "cmd Alice rpdate 32 7 1024", "cmd Alice rpdate 31 2 1024", "render",
                "wait 12", "tick 100", "render", "stop");

        assertEquals(List.of("Unknown or incomplete command, see below for error", "rpdate 14 7 1024<--[HERE]"), seenBy(out, "Bob").subList(1, 3));
        assertEquals(List.of("§aDate RP mise à jour : 14/7/1024", "Integer must not be more than 31, found 32", "rpdate 32 7 1024<--[HERE]",
                "An unexpected error occurred trying to execute that command"), seenBy(out, "Alice").subList(1, 5));
        assertEquals(List.of("draw text \"14 Juillet 1024\" at 16 6 color #3E2F1C", "draw text \"14 Juillet 1024\" at 16 6 color #3E2F1C",
                "draw text \"15 Juillet 1024\" at 16 6 color #3E2F1C"), dates(out));
        // The new date is saved as a non-zero day offset.
        assertNotEquals(0L, time(game).get("rp_base_day_offset").getAsLong());
    }

    @Test
    void seasonsTurnEveryDaysPerSeasonInTheConfiguredLanguage() throws Exception {
        // Two days per season and English names; each wait 12 moves one RP day.
        Path game = config(emptyKitGame(), c -> {
            c.addProperty("language", "en");
            c.getAsJsonObject("seasons").addProperty("days_per_season", 2);
        });
        // Waits of 12, 12, 24, 24 and 24 hours add 8 RP days, giving day 9. Its season index (9 −
        // 1) / 2 = 4 wraps to 0, spring, which matches both the last saison reply and the drawn 9
        // January.
        List<String> out = play(game, "join Alice", "cmd Alice saison", "wait 12", "cmd Alice saison", "wait 12", "cmd Alice saison",
                "wait 24", "cmd Alice saison", "wait 24", "cmd Alice saison", "wait 24", "cmd Alice saison", "tick 100", "render", "stop");

        assertEquals(List.of("§6Current season : §eSpring §7(Day 1/2)", "§6Current season : §eSpring §7(Day 2/2)",
                "§6Current season : §eSummer §7(Day 1/2)", "§6Current season : §eAutumn §7(Day 1/2)",
                "§6Current season : §eWinter §7(Day 1/2)", "§6Current season : §eSpring §7(Day 1/2)"), seenBy(out, "Alice").subList(1, 7));
        assertEquals(List.of("draw text \"9 January 1\" at 16 6 color #3E2F1C"), dates(out));
    }

    @Test
    void inIrlModeTheDayTimeFollowsTheZonesClock() throws Exception {
        Path game = config(emptyKitGame(), c -> {
            c.getAsJsonObject("time").addProperty("mode", "IRL");
            c.getAsJsonObject("time").addProperty("timezone", "Asia/Tokyo");
        });
        // Reading the zone's clock before and after the run brackets it, so the test still passes
        // if the minute turns during the run.
        LocalTime before = LocalTime.now(ZoneId.of("Asia/Tokyo"));
        List<String> out = play(game, "join Alice", "tick 20", "time", "stop");
        LocalTime after = LocalTime.now(ZoneId.of("Asia/Tokyo"));

        String time = out.stream().filter(line -> line.startsWith("day time")).findFirst().orElseThrow();
        assertTrue(time.equals("day time " + ticks(before) + " game time 20 daylight cycle false")
                || time.equals("day time " + ticks(after) + " game time 20 daylight cycle false"), time);
    }

    private static long ticks(LocalTime time) {
        // Converts minutes since midnight into a share of 24000 ticks, then moves it back 6000 so
        // 06:00 maps to 0 and midnight to 18000. For example, 13:30 gives 810 / 1440 × 24000 −
        // 6000 = 7500. Adding 24000 before the % keeps the result in 0 to 23999, and seconds are
        // ignored.
        return (long) (((time.getHour() * 60 + time.getMinute()) / 1440.0 * 24000.0) - 6000 + 24000) % 24000;
    }

    @Test
    void aZeroEpochBecomesNowAndIsSavedWithTheConfig() throws Exception {
        Path game = emptyKitGame();
        long start = System.currentTimeMillis();
        // After 1199 ticks the saved rp_start_epoch is still 0.
        play(game, "tick 1199", "stop");
        assertEquals(0L, time(game).get("rp_start_epoch").getAsLong());

        // A run of 1200 ticks writes the current time, no earlier than start.
        play(game, "tick 1200", "stop");
        assertTrue(time(game).get("rp_start_epoch").getAsLong() >= start, time(game)::toString);
    }
}
