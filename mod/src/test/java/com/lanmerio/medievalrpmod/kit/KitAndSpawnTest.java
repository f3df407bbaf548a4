/*
 * Checks, through scripted game runs, two things about the "bienvenue" kit from the config. It is
 * handed out on a first join and after a respawn following death. The kit command works only for
 * operators and reads the edited config after a restart. Each test writes the kit into a new
 * game's config and plays a list of player actions through GameRun. It then compares the messages
 * each player saw with the state lines printed by show.
 */
package com.lanmerio.medievalrpmod.kit;

import static com.lanmerio.medievalrpmod.GameRun.config;
import static com.lanmerio.medievalrpmod.GameRun.newGame;
import static com.lanmerio.medievalrpmod.GameRun.play;
import static com.lanmerio.medievalrpmod.GameRun.seenBy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class KitAndSpawnTest {

    /**
     * Pairs up alternating id and count arguments into {itemId, count} objects, so
     * kit("minecraft:bread", 3) gives [{"itemId":"minecraft:bread","count":3}]. An odd number of
     * arguments throws ArrayIndexOutOfBoundsException, and an argument of the wrong type throws
     * ClassCastException.
     */
    private static JsonArray kit(Object... idsAndCounts) {
        JsonArray kit = new JsonArray();
        for (int i = 0; i < idsAndCounts.length; i += 2) {
            JsonObject item = new JsonObject();
            item.addProperty("itemId", (String) idsAndCounts[i]);
            item.addProperty("count", (Integer) idsAndCounts[i + 1]);
            kit.add(item);
        }
        return kit;
    }

    private static Path gameWithKit(Object... idsAndCounts) throws Exception {
        // Needs a kits object in the new game's config; add replaces any bienvenue entry already
        // there.
        return config(newGame(), c -> c.getAsJsonObject("kits").add("bienvenue", kit(idsAndCounts)));
    }

    @Test
    void newPlayersAndRespawnsAfterDeathGetTheKit() throws Exception {
        // The unknown id minecraft:nope gets no slot in the expected lines. Leaving, rejoining and
        // the second respawn bring no further kit message.
        List<String> out = play(gameWithKit("minecraft:bread", 3, "minecraft:nope", 1, "minecraft:diamond", 2),
                "join Alice 10 64 10", "leave Alice", "join Alice", "show Alice",
                "sleep Alice 5 64 5", "die Alice", "respawn Alice", "show Alice", "respawn Alice", "leave Alice", "join Alice", "stop");

        assertEquals(List.of("§aKit de bienvenue reçu !", "§aKit de renaissance reçu !"), seenBy(out, "Alice"));
        List<String> shown = out.stream().filter(line -> line.startsWith("Alice ")).toList();
        assertEquals(List.of(
                "Alice at 0.0 64.0 0.0 alive true food 20 effects [] respawn world spawn 0 64 0 menu none",
                "Alice slot 0*: 3 minecraft:bread", "Alice slot 1: 2 minecraft:diamond",
                "Alice at 0.0 64.0 0.0 alive true food 20 effects [] respawn world spawn 0 64 0 menu none",
                "Alice slot 0*: 3 minecraft:bread", "Alice slot 1: 2 minecraft:diamond",
                "Alice ground: 3 minecraft:bread", "Alice ground: 2 minecraft:diamond"), shown);
    }

    @Test
    void kitCommandIsForOperatorsAndReadsTheEditedConfigAfterARestart() throws Exception {
        Path game = gameWithKit("minecraft:bread", 1);
        List<String> first = play(game, "join Bob", "cmd Bob kit Bienvenue", "op Bob", "cmd Bob kit Bienvenue", "show Bob", "stop");
        config(game, c -> c.getAsJsonObject("kits").add("bienvenue", kit("minecraft:apple", 4)));
        // The 4 apples from the join kit plus the 4 from the command make 8, seen as 5 and 3.
        List<String> second = play(game, "join Bob", "op Bob", "cmd Bob kit Bienvenue", "show Bob", "stop");

        // Before op, the kit literal parses but the kit name does not, so Bob gets the argument
        // error. After op the same input works, although the config key is the lowercase
        // bienvenue.
        assertEquals(List.of("§aKit de bienvenue reçu !", "Incorrect argument for command", "kit Bienvenue<--[HERE]",
                "§aKit Bienvenue donné !"), seenBy(first, "Bob"));
        // Two bread: one from the join kit and one from the command.
        assertTrue(first.contains("Bob slot 0*: 2 minecraft:bread"), first::toString);
        // the stand-in keeps players for one run only: Bob is new again, and DEFAULT_FOOD stacks apples by 5
        assertTrue(second.contains("Bob slot 0*: 5 minecraft:apple") && second.contains("Bob slot 1: 3 minecraft:apple"), second::toString);
    }
}
