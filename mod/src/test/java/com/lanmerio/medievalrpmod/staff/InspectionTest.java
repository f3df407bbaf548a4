/*
 * Tests the block and chest log shown to an inspector. Placing, breaking, and deposits or
 * withdrawals in a chest are recorded. An operator, or a player on the allow list, can turn on
 * inspect mode and click a block while holding a stick; that player is then sent the block's
 * history as formatted lines. Permission changes are kept in a JSON file in the config folder and,
 * like the log, survive a restart, while entries older than thirty days are dropped. The inspected
 * helper reduces each history line to player, action and detail, so tests compare plain strings.
 */
package com.lanmerio.medievalrpmod.staff;

import static com.lanmerio.medievalrpmod.GameRun.config;
import static com.lanmerio.medievalrpmod.GameRun.emptyKitGame;
import static com.lanmerio.medievalrpmod.GameRun.play;
import static com.lanmerio.medievalrpmod.GameRun.seenBy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class InspectionTest {

    /** The action and detail columns of the inspection lines Alice was sent. */
    private static List<String> inspected(List<String> out) {
        // Keeps Alice's lines that hold the "[§b§l" marker and splits each on the " §e§l|§r "
        // separator, dropping column 0. The pattern "§." strips each two-character colour code,
        // and the player, ACTION and DÉTAIL or DETAIL prefixes are removed in French or English. A
        // line "t §e§l|§r §b[JOUEUR] Bob / Bob §e§l|§r [ACTION] CASSÉ §e§l|§r [DÉTAIL]
        // minecraft:stone" becomes "Bob / Bob CASSÉ minecraft:stone". A marked line with fewer
        // than four columns throws.
        return seenBy(out, "Alice").stream().filter(line -> line.contains("[§b§l")).map(line -> {
            String[] columns = line.split(" §e§l\\|§r ");
            return columns[1].replaceAll("§.", "").replace("[JOUEUR] ", "").replace("[PLAYER] ", "")
                    + " " + columns[2].replaceAll("§.", "").replaceFirst("\\[ACTION] ", "")
                    + " " + columns[3].replaceAll("§.", "").replaceFirst("\\[D[ÉE]TAIL] ", "");
        }).toList();
    }

    // a double chest's menu: its 54 slots, then Bob's inventory (54-80) and hotbar (81-89)
    @Test
    void blocksAndChestsAreLoggedAndListedToTheInspector() throws Exception {
        // Bob stores diamonds by hand and by shift-click, then swaps ender pearls for them. Alice
        // then clicks four times: the right chest half and the stone spot with the stick, then an
        // empty spot with the stick and again holding a diamond.
        List<String> out = play(emptyKitGame(), "join Alice", "join Bob 1 64 0", "op Alice",
                "place Alice 1 64 1 minecraft:chest facing=north type=left", "place Bob 2 64 1 minecraft:chest facing=north type=right",
                "place Bob 5 64 5 minecraft:stone", "break Bob 5 64 5", "give Bob minecraft:diamond 5",
                "click Bob 1 64 1", "slot Bob 81", "slot Bob 0", "close Bob",
                "click Bob 2 64 1", "slot Bob 0", "slot Bob 81", "close Bob", "click Bob 2 64 1", "slot Bob 81 shift", "close Bob",
                "give Bob minecraft:ender_pearl 5", "click Bob 1 64 1", "slot Bob 81", "slot Bob 0", "slot Bob 81", "close Bob",
                "cmd Alice inspect", "hold Alice minecraft:stick", "tick", "click Alice 2 64 1", "tick", "click Alice 5 64 5",
                "tick", "click Alice 9 64 9", "hold Alice minecraft:diamond", "tick", "click Alice 9 64 9", "stop");

        // Clicking one half lists the history of both halves in order. The swap is logged per
        // item: pearls deposited, diamonds withdrawn. The stone lines come from the second click.
        assertEquals(List.of(
                "Alice / Alice POSÉ minecraft:chest", "Bob / Bob POSÉ minecraft:chest", "Bob / Bob DÉPOSÉ +5 [Diamond]",
                "Bob / Bob RETIRÉ -5 [Diamond]", "Bob / Bob DÉPOSÉ +5 [Diamond]",
                "Bob / Bob DÉPOSÉ +5 [Ender Pearl]", "Bob / Bob RETIRÉ -5 [Diamond]",
                "Bob / Bob POSÉ minecraft:stone", "Bob / Bob CASSÉ minecraft:stone"), inspected(out));
        // Exactly one "no activity" reply, for the empty spot clicked with the stick; the click
        // while holding a diamond adds no second one.
        assertEquals(1, seenBy(out, "Alice").stream().filter("§7Aucune activité."::equals).count(), out::toString);
    }

    @Test
    void inspectAndItsListAreForOperatorsAndAllowedPlayers() throws Exception {
        Path game = emptyKitGame();
        // For a non-operator who is not allowed, inspect and inspect add are unknown commands and
        // kit inspect gives a refusal. Alice's two inspect calls turn the mode on, then off, and
        // adding Bob twice reports the duplicate.
        List<String> first = play(game, "join Alice", "join Bob", "op Alice",
                "cmd Bob inspect", "cmd Bob kit inspect", "cmd Bob inspect add Alice",
                "cmd Alice inspect", "cmd Alice inspect", "cmd Alice inspect add Bob", "cmd Alice inspect add Bob", "stop");
        // A new run where Bob's permission from the first run still holds, so inspect and kit
        // inspect now work until Alice removes him.
        List<String> second = play(game, "join Alice", "join Bob", "op Alice",
                "cmd Bob inspect", "cmd Bob kit inspect", "give Bob minecraft:stick", "show Bob", "cmd Bob kit InspectReset", "show Bob",
                "cmd Alice inspect remove Bob", "cmd Alice inspect remove Bob", "cmd Bob inspect", "cmd Bob kit InspectReset", "stop");

        // The welcome message still arrives although the kit is empty.
        assertEquals(List.of("§aKit de bienvenue reçu !", "Unknown or incomplete command, see below for error", "inspect<--[HERE]",
                "§cVous n'êtes pas autorisé à prendre le kit d'inspection.",
                "Unknown or incomplete command, see below for error", "inspect add Alice<--[HERE]"), seenBy(first, "Bob"));
        assertEquals(List.of("§aKit de bienvenue reçu !", "§aMode inspection activé", "§cMode inspection désactivé",
                "§aBob a été ajouté aux inspecteurs.", "§cBob a déjà la permission d'inspecter."), seenBy(first, "Alice"));
        // subList skips Bob's first message, the welcome kit. InspectReset reports 17
        // inspection-kit items taken back.
        assertEquals(List.of("§aMode inspection activé", "§aVous avez reçu votre kit d'inspection !",
                "§a17 objet(s) du kit d'inspection ont été retiré(s) de votre inventaire."), seenBy(second, "Bob").subList(1, 4));
        // The kit's named stick sits in slot 16, and the plain stick given by the script lands in
        // slot 17.
        assertTrue(second.contains("Bob slot 16: 1 minecraft:stick \"§6[Inspect] §eBâton d'analyse\""), second::toString);
        assertTrue(second.contains("Bob slot 17: 1 minecraft:stick"), second::toString);
        assertEquals(List.of("§aBob a été retiré des inspecteurs.", "§cBob n'a pas la permission d'inspecter."), seenBy(second, "Alice").subList(1, 3));
        assertEquals(List.of("Unknown or incomplete command, see below for error", "inspect<--[HERE]",
                "§cVous n'avez pas la permission de réinitialiser le kit d'inspection."), seenBy(second, "Bob").subList(4, 7));
        // Removing the only allowed player leaves an empty JSON array in the permissions file.
        assertEquals("[]", Files.readString(game.resolve("config/medievalrpmod_inspect_permissions.json")).strip());
    }

    @Test
    void logsSurviveARestartAndAreDroppedAfterThirtyDays() throws Exception {
        // With language en, the log lines use English labels such as PLACED.
        Path game = config(emptyKitGame(), c -> c.addProperty("language", "en"));
        play(game, "join Bob", "place Bob 5 64 5 minecraft:stone", "stop");
        // wait counts hours here. 719 is just under 30 × 24 = 720 and keeps Bob's entry, while 2
        // more make 721 and drop it.
        List<String> restarted = play(game, "join Alice", "op Alice", "cmd Alice inspect", "hold Alice minecraft:stick", "tick", "click Alice 5 64 5",
                "wait 719", "place Alice 6 64 6 minecraft:dirt", "tick", "click Alice 5 64 5",
                "wait 2", "place Alice 6 64 6 minecraft:stone", "tick", "click Alice 5 64 5", "stop");

        assertEquals(List.of("Bob / Bob PLACED minecraft:stone", "Bob / Bob PLACED minecraft:stone"), inspected(restarted));
        // The empty-history reply stays French even with language en.
        assertEquals("§7Aucune activité.", seenBy(restarted, "Alice").get(seenBy(restarted, "Alice").size() - 1));
    }
}
