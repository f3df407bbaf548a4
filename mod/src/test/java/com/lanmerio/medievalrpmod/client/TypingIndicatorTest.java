/*
 * Checks the typing bubble in a separate game run. Opening chat on one client makes other clients
 * draw a "..." text over that player until the chat closes, and a TypingPacket goes out only when
 * the typing state changes.
 */
package com.lanmerio.medievalrpmod.client;

import static com.lanmerio.medievalrpmod.GameRun.play;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class TypingIndicatorTest {

    /**
     * Alice joins at 0 64 0, so this is the exact line the render prints for a bubble over her.
     */
    private static final String BUBBLE_OVER_ALICE = "draw text \"...\" in world at 0.00 66.55 0.00";

    @Test
    void openChatShowsABubbleToOtherClientsUntilClosed() throws Exception {
        List<String> out = play("join Alice", "join Bob 5 64 0", "join Carl 3 64 0",
                "chat open", "tick", "client Bob", "render", "time",
                "client Alice", "chat close", "tick", "client Bob", "render", "stop");

        // The first "day time" line, printed by the "time" action between the two renders, splits
        // the output into before and after the chat was closed.
        int shown = out.indexOf(out.stream().filter(line -> line.startsWith("day time")).findFirst().orElseThrow());
        List<String> whileTyping = out.subList(0, shown);
        List<String> afterClosing = out.subList(shown, out.size());
        // Bob's client draws exactly one bubble while Alice types, and it is the one at her
        // position.
        assertEquals(1, whileTyping.stream().filter(line -> line.startsWith("draw text \"...\"")).count(), whileTyping::toString);
        assertEquals(1, whileTyping.stream().filter(BUBBLE_OVER_ALICE::equals).count(), whileTyping::toString);
        assertEquals(0, afterClosing.stream().filter(line -> line.startsWith("draw text \"...\"")).count(), afterClosing::toString);
    }

    @Test
    void aPacketGoesOnlyWhenTheTypingStateChanges() throws Exception {
        List<String> out = play("join Alice", "tick 5", "chat open", "tick 5", "chat close", "tick 5", "stop");

        // Idle ticks before, between and after the state changes send nothing, so the count of 2
        // is one packet on open and one on close.
        assertEquals(2, out.stream().filter("packet TypingPacket from Alice"::equals).count(), out::toString);
    }
}
