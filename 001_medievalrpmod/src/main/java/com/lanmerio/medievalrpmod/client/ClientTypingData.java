package com.lanmerio.medievalrpmod.client;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * HashSet is unsynchronized, so every read and write should stay on one thread.
 */
public class ClientTypingData {

    // On stocke les UUID des joueurs qui tapent
    public static final Set<UUID> TYPING_PLAYERS = new HashSet<>();

    public static boolean isTyping(UUID uuid) {
        return TYPING_PLAYERS.contains(uuid);
    }
}
