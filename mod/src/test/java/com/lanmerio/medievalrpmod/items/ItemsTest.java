/*
 * Checks the mod's items in separate game runs. It covers horns heard within 100 blocks with a
 * cooldown and 25 uses, and crafting tools that come back damaged. It also covers disabled items
 * losing their effects and tooltip, hunger that drains on a configured meal interval, and the
 * creative tab contents. The assertions read the printed sound, slot, effect, food and tooltip
 * lines.
 */
package com.lanmerio.medievalrpmod.items;

import static com.lanmerio.medievalrpmod.GameRun.config;
import static com.lanmerio.medievalrpmod.GameRun.emptyKitGame;
import static com.lanmerio.medievalrpmod.GameRun.play;
import static com.lanmerio.medievalrpmod.GameRun.seenBy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ItemsTest {

    @Test
    void aHornIsHeardWithinAHundredBlocksThenCoolsDown() throws Exception {
        // Bob at exactly 100 hears the horn and Carl at 100.1 does not. The use after 199 ticks is
        // ignored and the one after 200 plays, so there are two sounds and 2 points of damage.
        List<String> out = play(emptyKitGame(), "join Alice", "join Bob 100 64 0", "join Carl 100.1 64 0",
                "hold Alice medievalrpmod:cornebrume_viking", "use Alice", "tick 199", "use Alice", "tick", "use Alice", "show Alice", "stop");

        assertEquals(List.of("hears medievalrpmod:cornebrume_viking", "hears medievalrpmod:cornebrume_viking"), seenBy(out, "Alice").subList(1, 3));
        assertEquals(List.of("hears medievalrpmod:cornebrume_viking", "hears medievalrpmod:cornebrume_viking"), seenBy(out, "Bob").subList(1, 3));
        // Carl's only line is the welcome message.
        assertEquals(1, seenBy(out, "Carl").size());
        assertTrue(out.contains("Alice slot 0*: 1 medievalrpmod:cornebrume_viking (damage 2/25)"), out::toString);
    }

    @Test
    void aHornBreaksAfterTwentyFiveUses() throws Exception {
        // Twenty-five uses 200 ticks apart never hit the cooldown. All are heard, the last one
        // breaks the horn with one break sound, and no slot line is left.
        List<String> lines = new ArrayList<>(List.of("join Alice", "hold Alice medievalrpmod:cornebrume_erebor"));
        for (int i = 0; i < 25; i++) {
            lines.add("use Alice");
            lines.add("tick 200");
        }
        lines.add("show Alice");
        lines.add("stop");
        List<String> out = play(emptyKitGame(), lines.toArray(String[]::new));

        assertEquals(25, seenBy(out, "Alice").stream().filter("hears medievalrpmod:cornebrume_erebor"::equals).count());
        assertEquals(List.of("sound minecraft:entity.item.break at 0 64 0"), out.stream().filter(line -> line.startsWith("sound")).toList());
        assertFalse(out.stream().anyMatch(line -> line.startsWith("Alice slot")), out::toString);
    }

    @Test
    void craftingToolsComeBackWornAndStrikingCoinsRingOncePerTick() throws Exception {
        // The two outil_frappe crafts before the first tick give one anvil sound, and the marteau
        // craft before the next tick gives the second. The tools come back at 2 and 1 damage out
        // of 500.
        List<String> out = play(emptyKitGame(), "join Alice", "give Alice medievalrpmod:marteau_appreteur", "give Alice medievalrpmod:outil_frappe",
                "give Alice minecraft:diamond 4",
                "craft Alice medievalrpmod:piece_sol from medievalrpmod:outil_frappe minecraft:diamond",
                "craft Alice medievalrpmod:piece_ray from medievalrpmod:outil_frappe minecraft:diamond", "tick",
                "craft Alice medievalrpmod:piece_cuivre from medievalrpmod:marteau_appreteur minecraft:diamond", "tick",
                "craft Alice medievalrpmod:piece_demi_sol from minecraft:diamond", "show Alice", "stop");

        assertEquals(List.of("sound minecraft:block.anvil.use at 0 64 0", "sound minecraft:block.anvil.use at 0 64 0"),
                out.stream().filter(line -> line.startsWith("sound")).toList());
        assertTrue(out.stream().anyMatch(line -> line.endsWith(": 1 medievalrpmod:marteau_appreteur (damage 1/500)")), out::toString);
        assertTrue(out.stream().anyMatch(line -> line.endsWith(": 1 medievalrpmod:outil_frappe (damage 2/500)")), out::toString);
    }

    @Test
    void aToolIsUsedUpAtItsLastUse() throws Exception {
        List<String> lines = new ArrayList<>(List.of("join Alice", "give Alice medievalrpmod:marteau_appreteur"));
        // Five hundred crafts with a tool of 500 durability use it up on the last one. The 500
        // diamonds are summed across all the stacks they spread over.
        for (int i = 0; i < 500; i++) lines.add("craft Alice minecraft:diamond from medievalrpmod:marteau_appreteur");
        lines.add("show Alice");
        lines.add("stop");
        List<String> out = play(emptyKitGame(), lines.toArray(String[]::new));

        assertFalse(out.stream().anyMatch(line -> line.contains("marteau_appreteur")), out::toString);
        assertEquals(500, out.stream().filter(line -> line.startsWith("Alice slot") && line.endsWith(" minecraft:diamond"))
                .mapToInt(line -> Integer.parseInt(line.replaceAll(".*: (\\d+) minecraft:diamond", "$1"))).sum(), out::toString);
    }

    @Test
    void disabledItemsLoseTheirEffectsAndEffectTooltip() throws Exception {
        // Adds dirt to the default disabled list of potion and golden apple.
        var game = config(emptyKitGame(), c -> c.getAsJsonArray("disabled_items").add("minecraft:dirt"));
        // Show results: the disabled golden apple gives no effects, and the enchanted one gives
        // regeneration and absorption. After holding the golden apple for a tick the effects are
        // gone. The enchanted apple followed by placing dirt also ends with none.
        List<String> out = play(game, "join Alice",
                "hold Alice minecraft:golden_apple", "finish Alice", "show Alice",
                "hold Alice minecraft:enchanted_golden_apple", "finish Alice", "show Alice", "hold Alice minecraft:golden_apple", "tick", "show Alice",
                "hold Alice minecraft:enchanted_golden_apple", "finish Alice", "place Alice 0 64 0 minecraft:dirt", "tick", "show Alice",
                "hold Alice minecraft:potion{Potion:\"minecraft:regeneration\"}", "tooltip Alice",
                "hold Alice minecraft:bread", "finish Alice", "stop");
        // Pulls the bracketed effect list out of each position line, one per show.
        List<String> effects = out.stream().filter(line -> line.startsWith("Alice at")).map(line -> line.replaceAll(".* effects (\\[.*]) respawn.*", "$1")).toList();

        assertEquals(List.of("[]", "[minecraft:regeneration 2 400t, minecraft:absorption 4 2400t]", "[]", "[]"), effects);
        // The disabled potion's tooltip shows only its name.
        assertEquals(List.of("tooltip: Potion"), seenBy(out, "Alice").subList(1, 2));

        // With an empty disabled list, the same potion shows its effect line and drinking it gives
        // regeneration 1 for 900 ticks.
        List<String> kept = play(config(emptyKitGame(), c -> c.add("disabled_items", new JsonArray())), "join Alice",
                "hold Alice minecraft:potion{Potion:\"minecraft:regeneration\"}", "tooltip Alice", "finish Alice", "show Alice", "stop");
        assertEquals(List.of("tooltip: Potion", "tooltip: Regeneration"), seenBy(kept, "Alice").subList(1, 3));
        assertTrue(kept.stream().anyMatch(line -> line.contains("effects [minecraft:regeneration 1 900t]")), kept::toString);
    }

    @Test
    void withoutAMealForTheConfiguredHoursHungerDrainsByTheConfiguredStepAndSlowsAtTheThreshold() throws Exception {
        // Seven hours after joining, food is still 20, and it is still 20 three hours after the
        // bread. Two more hours pass the 3.5 and it drops to 18. The fall from 18 to 6 over 1200
        // ticks and from 6 to 2 over 400 matches 2 points every 200 ticks. Slowness appears at 2,
        // and the bread brings food back to 7.
        var game = config(emptyKitGame(), c -> {
            c.getAsJsonObject("hunger").addProperty("hunger_loss_per_step", 2);
            c.getAsJsonObject("hunger").addProperty("hours_between_meals", 3.5);
        });
        List<String> out = play(game, "join Alice", "wait 7", "tick 200", "show Alice",
                "hold Alice minecraft:bread", "finish Alice", "wait 3", "tick 200", "show Alice",
                "wait 2", "tick 200", "show Alice", "tick 1200", "show Alice", "tick 400", "show Alice",
                "hold Alice minecraft:bread 2", "finish Alice", "tick 200", "show Alice", "stop");
        List<String> states = out.stream().filter(line -> line.startsWith("Alice at"))
                .map(line -> line.replaceAll(".* food (\\d+) effects \\[(minecraft:\\w+)?.*", "$1 $2").strip()).toList();

        assertEquals(List.of("20", "20", "18", "6", "2 minecraft:slowness", "7"), states);
    }

    @Test
    void theModsTabListsItsItemsAndTheIngredientsTabGetsTheFriskingItem() throws Exception {
        // A tab line prints the tab's id, title, icon and items in order. The mod's tab lists its
        // items, and the vanilla ingredients tab ends with the fouille item.
        List<String> out = play(emptyKitGame(), "tab medievalrpmod:medieval_tab", "tab minecraft:ingredients", "stop");

        assertTrue(out.contains("tab medievalrpmod:medieval_tab \"Medieval Block\" icon medievalrpmod:logo_server: medievalrpmod:fouille_item"
                + " medievalrpmod:marteau_appreteur medievalrpmod:outil_frappe medievalrpmod:sceau_royaume medievalrpmod:sceau_heliarche"
                + " medievalrpmod:sceau_helion medievalrpmod:piece_cuivre medievalrpmod:piece_argent medievalrpmod:piece_or medievalrpmod:piece_ray"
                + " medievalrpmod:piece_demi_sol medievalrpmod:piece_sol medievalrpmod:corne medievalrpmod:cornebrume_erebor"
                + " medievalrpmod:cornebrume_ragnarok medievalrpmod:cornebrume_viking medievalrpmod:cornebrume_royal_entrance_fanfare"
                + " medievalrpmod:cornebrume_royal_entrance_solo medievalrpmod:cornebrume_royal_fanfare medievalrpmod:cornebrume_world_serpent"
                + " medievalrpmod:cornebrume_yamete_kudasai"), out::toString);
        assertTrue(out.stream().anyMatch(line -> line.startsWith("tab minecraft:ingredients") && line.endsWith(" medievalrpmod:fouille_item")), out::toString);
    }
}
