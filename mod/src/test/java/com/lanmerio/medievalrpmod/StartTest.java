/*
 * Starts a fresh game folder in a separate process, joins one player, runs the season command and
 * stops, then checks the printed lines. It expects the mod to have loaded, the default config file
 * to have been written, the welcome kit and season messages to have arrived, and no mixin error or
 * error line to appear.
 */
package com.lanmerio.medievalrpmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void theModLoadsFromAnEmptyGameFolderAndPlays() throws Exception {
        Path game = GameRun.newGame();
        // "show Alice" prints one line per occupied slot, which the stone count below reads;
        // "stop" ends the process so that play returns.
        List<String> out = GameRun.play(game, "join Alice", "cmd Alice saison", "show Alice", "stop");

        assertTrue(out.contains("loaded mod medievalrpmod"), out::toString);
        assertTrue(Files.exists(game.resolve("config/medievalrp/config.json")));
        assertTrue(out.contains("[Alice] §aKit de bienvenue reçu !"), out::toString);
        assertTrue(out.contains("[Alice] §6Saison actuelle : §ePrintemps §7(Jour 1/92)"), out::toString);
        // DEFAULT_BLOCKS: 1 in the default config, through InventoryAddMixin: the 64 stones of the kit
        // take one slot each (vanilla would stack them in one)
        assertEquals(36, out.stream().filter(line -> line.matches("Alice slot \\d+\\*?: 1 minecraft:stone")).count(), out::toString);
        // A mixin ERROR or FATAL tag, or any line starting with "error", fails the run even when
        // every check above passed.
        assertFalse(out.stream().anyMatch(line -> line.contains("mixin/ERROR") || line.contains("mixin/FATAL") || line.startsWith("error")), out::toString);
    }
}
