/*
 * One logged block event: player and display names, BlockPos, action, timestamp and details. All
 * fields are public and final, set once by the constructor, and PersistentBlockLogger serializes
 * them with Gson.
 */
package com.lanmerio.medievalrpmod.log;

import net.minecraft.core.BlockPos;

public class BlockLogEntry {
    public final String playerName;
    public final String displayName;
    public final BlockPos pos;
    public final String action;
    public final long timestamp;
    public final String details;

    public BlockLogEntry(String playerName, String displayName, BlockPos pos, String action, long timestamp, String details) {
        this.playerName = playerName;
        this.displayName = displayName;
        this.pos = pos;
        this.action = action;
        this.timestamp = timestamp;
        this.details = details;
    }
}
