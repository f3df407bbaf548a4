/*
 * Checks proximity chat in separate game runs. Players join at set x positions on one line, the
 * player at the origin speaks, and each player's received lines are compared. Element 0 of each
 * list is the welcome message, which the subList calls skip.
 */
package com.lanmerio.medievalrpmod.chat;

import static com.lanmerio.medievalrpmod.GameRun.play;
import static com.lanmerio.medievalrpmod.GameRun.seenBy;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ProximityChatEventsTest {

    @Test
    void chatReachesOnlyPlayersWithinEightBlocks() throws Exception {
        // Bob at exactly 8 hears and Carl at 8.1 hears nothing, so the radius includes its edge.
        // The speaker gets the text with §f, while Bob at the edge gets §8§o.
        List<String> out = play("join Alice", "join Bob 8 64 0", "join Carl 8.1 64 0", "say Alice Bonjour", "stop");

        assertEquals(List.of("§aKit de bienvenue reçu !", "§7Alice §7: §fBonjour"), seenBy(out, "Alice"));
        assertEquals(List.of("§aKit de bienvenue reçu !", "§7Alice §7: §8§oBonjour"), seenBy(out, "Bob"));
        assertEquals(List.of("§aKit de bienvenue reçu !"), seenBy(out, "Carl"));
    }

    @Test
    void shoutWhisperAndActionStopAtTheirRadius() throws Exception {
        // The whisper prefix reaches Near at 2 but not Past at 2.1, and the shout prefix reaches
        // Edge at 30 but not Far at 30.1. Near and Past are then moved to 8 and 8.1 to test the me
        // command's reach.
        List<String> out = play("join Alice", "join Near 2 64 0", "join Past 2.1 64 0", "join Edge 30 64 0", "join Far 30.1 64 0",
                "say Alice *psst", "say Alice !Oyez", "move Near 8 64 0", "move Past 8.1 64 0", "cmd Alice me salue", "stop");

        assertEquals(List.of("§8[Chuchote] §7Alice §7: §8§opsst", "§c[CRI] §7Alice §7: §fOyez", "§d* Alice salue"), seenBy(out, "Near").subList(1, 4));
        // Past's list has 2 lines, the welcome and the shout, so neither the whisper at 2.1 nor
        // the action at 8.1 reached it.
        assertEquals(List.of("§c[CRI] §7Alice §7: §fOyez"), seenBy(out, "Past").subList(1, 2));
        // A shout heard at its 30-block limit takes the same §8§o style as speech at the edge of
        // its own radius.
        assertEquals(List.of("§c[CRI] §7Alice §7: §8§oOyez"), seenBy(out, "Edge").subList(1, 2));
        assertEquals(1, seenBy(out, "Far").size());
        assertEquals(2, seenBy(out, "Past").size());
    }

    @Test
    void theTextDarkensWithDistance() throws Exception {
        // The pairs sit on each side of the colour steps: 2.3 keeps §f, 2.5 and 4.7 get §7, 4.9
        // and 6.7 get §8, and 6.9 gets §8§o. Each step therefore falls between 2.3 and 2.5,
        // between 4.7 and 4.9, and between 6.7 and 6.9.
        List<String> out = play("join Alice", "join A 2.3 64 0", "join B 2.5 64 0", "join C 4.7 64 0", "join D 4.9 64 0",
                "join E 6.7 64 0", "join F 6.9 64 0", "say Alice x", "stop");

        assertEquals("§7Alice §7: §fx", seenBy(out, "A").get(1));
        assertEquals("§7Alice §7: §7x", seenBy(out, "B").get(1));
        assertEquals("§7Alice §7: §7x", seenBy(out, "C").get(1));
        assertEquals("§7Alice §7: §8x", seenBy(out, "D").get(1));
        assertEquals("§7Alice §7: §8x", seenBy(out, "E").get(1));
        assertEquals("§7Alice §7: §8§ox", seenBy(out, "F").get(1));
    }
}
