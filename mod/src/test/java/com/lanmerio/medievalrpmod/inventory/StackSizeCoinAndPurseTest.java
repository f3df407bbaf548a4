/*
 * Checks in separate game runs that configured stack sizes govern giving, pickup and shift-clicks,
 * that coins go only into some containers, and that the purse takes only coins. Each run starts
 * with an empty welcome kit and reads the slot lines printed by show.
 */
package com.lanmerio.medievalrpmod.inventory;

import static com.lanmerio.medievalrpmod.GameRun.config;
import static com.lanmerio.medievalrpmod.GameRun.emptyKitGame;
import static com.lanmerio.medievalrpmod.GameRun.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class StackSizeCoinAndPurseTest {

    /**
     * Keeps the given player's slot lines and drops the name and its space. For example, "Alice
     * slot 3: ..." becomes "slot 3: ...".
     */
    private static List<String> slots(List<String> out, String name) {
        return out.stream().filter(line -> line.startsWith(name + " slot")).map(line -> line.substring(name.length() + 1)).toList();
    }

    @Test
    void configuredStackSizesHoldInTheInventory() throws Exception {
        List<String> out = play(emptyKitGame(), "join Alice", "give Alice minecraft:oak_stairs 5", "give Alice medievalrpmod:piece_cuivre 150",
                "give Alice minecraft:diamond 70", "show Alice", "stop");

        // With the default config, 5 stairs at 2 per stack split as 2, 2, 1, and 150 copper coins
        // at 100 split as 100 and 50. 70 diamonds, which have no entry, split as 64 and 6.
        assertEquals(List.of("slot 0*: 2 minecraft:oak_stairs", "slot 1: 2 minecraft:oak_stairs", "slot 2: 1 minecraft:oak_stairs",
                "slot 3: 100 medievalrpmod:piece_cuivre", "slot 4: 50 medievalrpmod:piece_cuivre", "slot 5: 64 minecraft:diamond",
                "slot 6: 6 minecraft:diamond"), slots(out, "Alice"));
        // On join the server sends its stack config to the player, and the client logs that it
        // applied it.
        assertTrue(out.contains("packet ConfigSyncPacket to Alice") && out.contains("[MedievalRP] Configuration des stacks synchronisée avec succès depuis le serveur !"), out::toString);
    }

    @Test
    void eachKindOfKeyAppliesInItsOrder() throws Exception {
        // Adds an exact id, a wildcard and a group key. Bread then splits 9+1 rather than by the
        // default 5, and ender pearls split 4+1 from the wildcard. Stone goes from 1 to 4 per slot
        // through DEFAULT_NATURAL_BLOCKS, while dirt stays at 1 per slot.
        Path game = config(emptyKitGame(), c -> {
            c.getAsJsonObject("stack_sizes").addProperty("minecraft:bread", 9);
            c.getAsJsonObject("stack_sizes").addProperty("minecraft:ender_*", 4);
            c.getAsJsonObject("stack_sizes").addProperty("DEFAULT_NATURAL_BLOCKS", 4);
        });
        List<String> out = play(game, "join Alice", "give Alice minecraft:bread 10", "give Alice minecraft:apple 6", "give Alice minecraft:ender_pearl 5",
                "give Alice minecraft:red_dye 17", "give Alice minecraft:dirt 2", "give Alice minecraft:stone 5", "give Alice minecraft:iron_sword", "give Alice minecraft:diamond 65", "show Alice", "stop");

        assertEquals(List.of("slot 0*: 9 minecraft:bread", "slot 1: 1 minecraft:bread", "slot 2: 5 minecraft:apple", "slot 3: 1 minecraft:apple",
                "slot 4: 4 minecraft:ender_pearl", "slot 5: 1 minecraft:ender_pearl", "slot 6: 16 minecraft:red_dye", "slot 7: 1 minecraft:red_dye",
                "slot 8: 1 minecraft:dirt", "slot 9: 1 minecraft:dirt", "slot 10: 4 minecraft:stone", "slot 11: 1 minecraft:stone",
                "slot 12: 1 minecraft:iron_sword (damage 0/250)", "slot 13: 64 minecraft:diamond", "slot 14: 1 minecraft:diamond"), slots(out, "Alice"));
    }

    @Test
    void pickupFillsMatchingStacksThenFreeSlotsAndLeavesTheRest() throws Exception {
        // After 1 stair, the 2176 diamonds fill 34 stacks of 64 in slots 1 to 34. Of the 7 stairs
        // picked up, 1 tops slot 0 up to 2, 2 go to the only free slot 35, and 4 stay on the
        // ground.
        List<String> out = play(emptyKitGame(), "join Alice", "give Alice minecraft:oak_stairs 1", "give Alice minecraft:diamond 2176",
                "pickup Alice minecraft:oak_stairs 7", "show Alice", "stop");

        assertEquals("slot 0*: 2 minecraft:oak_stairs", slots(out, "Alice").get(0));
        assertEquals("slot 35: 2 minecraft:oak_stairs", slots(out, "Alice").get(35));
        assertTrue(out.contains("Alice ground: 4 minecraft:oak_stairs"), out::toString);
    }

    @Test
    void shiftClickMovesAtMostAConfiguredStackPerSlot() throws Exception {
        // five stairs held (more than the 2 of *_stairs) go to the container as 2, 2 and 1; its third slot holds the last one
        List<String> out = play(emptyKitGame(), "join Alice", "hold Alice minecraft:oak_stairs 5", "open Alice minecraft:generic_9x3",
                "slot Alice 54 shift", "slot Alice 2", "slot Alice 27", "show Alice", "stop");

        // The two full stacks of 2 stay in the container, so the single stair moved into slot 9 is
        // Alice's only slot line.
        assertEquals(List.of("slot 9: 1 minecraft:oak_stairs"), slots(out, "Alice"));
    }

    @Test
    void coinsGoOnlyIntoInventoriesChestsAndThePurse() throws Exception {
        // Gold coins and diamonds are shift-clicked from hotbar menu slots 54 and 55 into a
        // generic 9x3 menu. Coins alone are then shift-clicked into a single chest and into a
        // double chest, whose hotbar starts at 81 after 54 chest and 27 inventory slots.
        List<String> out = play(emptyKitGame(), "join Alice", "give Alice medievalrpmod:piece_or 3", "give Alice minecraft:diamond 3",
                "open Alice minecraft:generic_9x3", "slot Alice 54 shift", "slot Alice 55 shift", "close Alice", "show Alice",
                "place Alice 1 64 1 minecraft:chest", "click Alice 1 64 1", "slot Alice 54 shift", "close Alice", "show Alice",
                "give Alice medievalrpmod:piece_or 2", "place Alice 3 64 1 minecraft:chest facing=north type=left", "place Alice 4 64 1 minecraft:chest facing=north type=right",
                "click Alice 3 64 1", "slot Alice 81 shift", "close Alice", "show Alice", "stop");

        List<String> shown = slots(out, "Alice");
        // Across all three shows only one slot line appears. The coins stayed out of the generic
        // menu while the diamonds went in, and both chests took the coins.
        assertEquals(List.of("slot 0*: 3 medievalrpmod:piece_or"), shown.subList(0, 1));
        assertEquals(1, shown.size(), out::toString);
    }

    @Test
    void thePurseTakesCoinsOnlyAndKeepsThemInItsStack() throws Exception {
        // purse menu: slots 0-4 the purse, 5-31 the inventory, 32-40 the hotbar; the purse is the held bundle
        List<String> out = play(emptyKitGame(), "join Alice", "hold Alice minecraft:bundle", "give Alice medievalrpmod:piece_argent 150",
                "give Alice minecraft:bread 3", "open Alice medievalrpmod:bourse_menu", "slot Alice 33 shift", "slot Alice 35 shift",
                "slot Alice 5", "slot Alice 1", "close Alice", "show Alice", "open Alice medievalrpmod:bourse_menu", "render", "stop");

        // Shift-clicking menu slot 33 (hotbar slot 1, 100 silver) moves it into the purse. The
        // bread at 35 is shift-clicked into the inventory section, picked up at 5, and clicked on
        // purse slot 1. After closing, it sits in the freed slot 1 next to the 50 silver.
        assertEquals(List.of("slot 0*: 1 minecraft:bundle", "slot 1: 3 minecraft:bread", "slot 2: 50 medievalrpmod:piece_argent"), slots(out, "Alice"));
        assertTrue(out.contains("draw blit medievalrpmod:textures/gui/hopper_gui.png at 125 53 size 176x133"), out::toString);
        // The reopened purse draws the 100 silver as one stack.
        assertTrue(out.contains("draw item 100 medievalrpmod:piece_argent at 169 73"), out::toString);
    }
}
