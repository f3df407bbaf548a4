/*
 * Checks frisking in separate game runs. A crouching player holding the fouille item interacts
 * with another, a five-second countdown runs, and then the target's inventory opens in a menu for
 * the searcher. The tests cover the countdown messages, the rendered menu, what its slots accept,
 * what closes the menu or cancels the countdown, and that nothing starts without both conditions.
 * Every run uses an empty welcome kit so that slots hold only what the test gives.
 */
package com.lanmerio.medievalrpmod.fouille;

import static com.lanmerio.medievalrpmod.GameRun.config;
import static com.lanmerio.medievalrpmod.GameRun.emptyKitGame;
import static com.lanmerio.medievalrpmod.GameRun.play;
import static com.lanmerio.medievalrpmod.GameRun.seenBy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class FouilleEventsTest {

    /**
     * Every player's first line, sent even when the kit is empty.
     */
    private static final String WELCOME = "§aKit de bienvenue reçu !";
    /**
     * Bob stands half a block away, within the start distance. Alice holds the fouille item and
     * crouches, which are the two conditions a frisk needs.
     */
    private static final String[] START = {"join Alice", "join Bob 0.5 64 0", "hold Alice medievalrpmod:fouille_item", "sneak Alice on"};

    /**
     * Puts START before the given action lines so that every test begins from the same setup.
     */
    private static String[] lines(String... more) {
        String[] all = new String[START.length + more.length];
        System.arraycopy(START, 0, all, 0, START.length);
        System.arraycopy(more, 0, all, START.length, more.length);
        return all;
    }

    @Test
    void friskingOpensTheTargetsInventoryAfterFiveSeconds() throws Exception {
        // After 99 ticks the menu is not open yet, so show prints "menu none". One more tick
        // reaches 100 ticks, the five seconds, and the screen opens. Clicking menu slot 27 and
        // then "show" moves Bob's 5 diamonds into Alice's slot 9. Bob's death later closes the
        // screen.
        List<String> out = play(emptyKitGame(), lines("give Bob minecraft:diamond 5", "interact Alice Bob", "tick 99", "show Alice",
                "tick", "render", "slot Alice 27", "show Alice", "show Bob", "tick 200", "die Bob", "tick", "stop"));

        // The countdown sends one message per second, from 4s down to 1s, to each side, and then
        // the screen opens.
        assertEquals(List.of(WELCOME, "§6Vous commencez à fouiller §7Bob", "§74s", "§73s", "§72s", "§71s", "screen: Fouille de Bob", "screen closed"), seenBy(out, "Alice"));
        assertEquals(List.of(WELCOME, "§7Alice §ccommence à vous fouiller !", "§c4s", "§c3s", "§c2s", "§c1s", "§cVous êtes fouillé."), seenBy(out, "Bob"));
        assertTrue(out.contains("Alice at 0.0 64.0 0.0 alive true food 20 effects [] respawn world spawn 0 64 0 menu none"), out::toString);
        // The render prints the menu texture and Bob's diamonds drawn at their slot position in
        // it.
        assertTrue(out.contains("draw blit medievalrpmod:textures/gui/fouille_gui.png at 125 37 size 176x166"), out::toString);
        assertTrue(out.contains("draw item 5 minecraft:diamond at 133 117"), out::toString);
        assertTrue(out.contains("Alice slot 9: 5 minecraft:diamond"), out::toString);
        assertFalse(out.stream().anyMatch(line -> line.startsWith("Bob slot")), out::toString);
    }

    @Test
    void theOpenMenuClosesWhenTheTargetFleesOrTheSearcherWalksAway() throws Exception {
        String[] frisk = {"move Bob 0.5 64 0", "interact Alice Bob", "tick 100"};
        // Runs three full frisks, and each ends a different way. Bob steps to 3 blocks while the
        // menu is open. Alice closes the menu before Bob steps off. Alice walks 20 blocks away.
        List<String> out = play(emptyKitGame(), lines("give Bob minecraft:diamond 5", frisk[1], frisk[2], "move Bob 3 64 0", "tick",
                frisk[0], frisk[1], frisk[2], "close Alice", "move Bob 3 64 0", "tick",
                frisk[0], frisk[1], frisk[2], "move Alice 20 64 0", "tick", "slot Alice 27", "show Bob", "stop"));

        // the target flees; the searcher closes the menu, then the target walks off; the searcher walks away
        List<String> search = List.of("§6Vous commencez à fouiller §7Bob", "§74s", "§73s", "§72s", "§71s", "screen: Fouille de Bob", "screen closed");
        List<String> searched = List.of("§7Alice §ccommence à vous fouiller !", "§c4s", "§c3s", "§c2s", "§c1s", "§cVous êtes fouillé.");
        List<String> alice = new ArrayList<>(List.of(WELCOME));
        List<String> bob = new ArrayList<>(List.of(WELCOME));
        // Builds the expected messages: three complete countdowns, with the flee messages added
        // only after the first.
        for (int i = 0; i < 3; i++) {
            alice.addAll(search);
            bob.addAll(searched);
            if (i == 0) {
                alice.add("§cLe suspect a fui !");
                bob.add("§cVous avez fui la fouille !");
            }
        }
        assertEquals(alice, seenBy(out, "Alice"));
        assertEquals(bob, seenBy(out, "Bob"));
        // After the last close the slot 27 click takes nothing, so Bob still holds his diamonds in
        // slot 0.
        assertTrue(out.contains("Bob slot 0*: 5 minecraft:diamond"), out::toString);
    }

    @Test
    void theTargetsSlotsTakeNothing() throws Exception {
        // Alice's bread (her slot 1) is menu slot 64; the target's slots are 0-35
        List<String> out = play(emptyKitGame(), lines("give Alice minecraft:bread 3", "interact Alice Bob", "tick 100",
                "slot Alice 64 shift", "slot Alice 64", "slot Alice 0", "show Alice", "show Bob", "stop"));

        // The shift-click moves Alice's bread nowhere. A plain click picks it up, and clicking
        // target slot 0 does not place it, so the 3 bread stay on her cursor.
        assertTrue(out.stream().anyMatch(line -> line.startsWith("Alice at") && line.endsWith("menu FouilleMenu carried 3 minecraft:bread")), out::toString);
        assertFalse(out.stream().anyMatch(line -> line.startsWith("Bob slot")), out::toString);
    }

    @Test
    void eachCancelTellsBothPlayers() throws Exception {
        // Sets English so the messages are the English ones. Five frisks are started and each is
        // cut short: Alice moves 0.2, Bob moves from 0.5 to 0.7, Bob stands at 1.2 (too far from
        // the start), Bob dies, and Bob leaves.
        Path game = config(emptyKitGame(), c -> c.addProperty("language", "en"));
        List<String> out = play(game, lines(
                "interact Alice Bob", "tick", "move Alice 0 64 0.2", "tick",
                "move Alice 0 64 0", "interact Alice Bob", "tick", "move Bob 0.7 64 0", "tick",
                "move Bob 1.2 64 0", "interact Alice Bob", "tick",
                "move Bob 0.5 64 0", "interact Alice Bob", "tick", "die Bob", "tick",
                "respawn Bob", "move Bob 0.5 64 0", "interact Alice Bob", "tick", "leave Bob", "tick", "stop"));

        assertEquals(List.of(WELCOME, "§6You begin searching §7Bob", "§cYou moved.",
                "§6You begin searching §7Bob", "§cThe target moved.",
                "§6You begin searching §7Bob", "§cThe target is too far away.",
                "§6You begin searching §7Bob", "§cSearch cancelled.",
                "§6You begin searching §7Bob", "§cSearch cancelled."), seenBy(out, "Alice"));
        // Bob gets one §a cancel line per frisk, five in all, whatever reason Alice was given.
        assertEquals(5, seenBy(out, "Bob").stream().filter("§aSearch cancelled."::equals).count(), out::toString);
    }

    @Test
    void nothingStartsWithoutCrouchingOrTheItem() throws Exception {
        // The first interact lacks crouching and the second lacks the item. After 100 ticks
        // neither player has received anything beyond the welcome.
        List<String> out = play(emptyKitGame(), "join Alice", "join Bob 0.5 64 0", "hold Alice medievalrpmod:fouille_item",
                "interact Alice Bob", "sneak Alice on", "hold Alice minecraft:stick", "interact Alice Bob", "tick 100", "stop");

        assertEquals(List.of(WELCOME), seenBy(out, "Alice"));
        assertEquals(List.of(WELCOME), seenBy(out, "Bob"));
    }
}
