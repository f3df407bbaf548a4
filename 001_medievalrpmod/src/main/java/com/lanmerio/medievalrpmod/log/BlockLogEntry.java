/*
 * Holds one logged block action: player name, display name, action, timestamp and optional
 * details. The position is stored as a long from m_121878_ and rebuilt into a BlockPos by getPos
 * through m_122022_, so two entries at the same position share the same posLong.
 */
package com.lanmerio.medievalrpmod.log;

import net.minecraft.core.BlockPos;

public class BlockLogEntry {
    public String playerName;
    public String displayName;
    public long posLong;
    public String action;
    public long timestamp;
    public String details;

    public BlockLogEntry(String playerName, String displayName, BlockPos pos, String action, long timestamp, String details) {
        this.playerName = playerName;
        this.displayName = displayName;
        this.posLong = pos.m_121878_();
        this.action = action;
        this.timestamp = timestamp;
        this.details = details;
    }

    public BlockPos getPos() {
        return BlockPos.m_122022_(posLong);
    }
}
