/*
 * Keeps every block log entry of a ServerLevel as saved data named medievalrp_block_logs. get asks
 * m_8895_ storage through m_164861_ for the instance, built from a tag with loadFromTag or fresh
 * with the constructor. addLog appends entries, getLogs filters them by position, and m_7176_
 * writes the whole list as one JSON string.
 */
package com.lanmerio.medievalrpmod.log;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class PersistentBlockLogger extends SavedData {
    private static final com.google.gson.Gson GSON = new com.google.gson.GsonBuilder().setPrettyPrinting().create();
    private static final String DATA_NAME = "medievalrp_block_logs";
    private final java.util.List<BlockLogEntry> logs = new java.util.ArrayList<>();

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128359_("logs", GSON.toJson(logs));
        return tag;
    }

    public static PersistentBlockLogger get(ServerLevel level) {
        return level.m_8895_().m_164861_(tag -> {
            PersistentBlockLogger logger = new PersistentBlockLogger();
            logger.loadFromTag(tag);
            return logger;
        }, PersistentBlockLogger::new, DATA_NAME);
    }

    public void addLog(BlockLogEntry entry) {
        if (entry == null)
            return;

        // Ignore an exact duplicate of the most recent entry
        if (!logs.isEmpty()) {
            BlockLogEntry lastEntry = logs.get(logs.size() - 1);
            // Only the last entry is compared, and player names are left out of the check. An
            // identical repeat further back, or one that differs only by player, is still kept.
            if (lastEntry != null && lastEntry.timestamp == entry.timestamp && lastEntry.pos != null && lastEntry.pos.equals(entry.pos)
                    && java.util.Objects.equals(lastEntry.action, entry.action) && java.util.Objects.equals(lastEntry.details, entry.details)) {
                return;
            }
        }

        logs.add(entry);
        // m_77762_ is called only when an entry is actually appended.
        m_77762_();
    }

    /**
     * A linear scan over all entries that returns a new list, empty when nothing matches.
     */
    public java.util.List<BlockLogEntry> getLogs(BlockPos pos) {
        java.util.List<BlockLogEntry> result = new java.util.ArrayList<>();
        for (BlockLogEntry e : logs) {
            if (e != null && e.pos != null && e.pos.equals(pos)) {
                result.add(e);
            }
        }
        return result;
    }

    public void loadFromTag(CompoundTag tag) {
        if (tag.m_128441_("logs")) {
            // Gson returns null for an empty string, hence the null check below. When the tag has
            // no "logs" key, the current list is left as is.
            BlockLogEntry[] loaded = GSON.fromJson(tag.m_128461_("logs"), BlockLogEntry[].class);
            logs.clear();
            if (loaded != null) logs.addAll(java.util.Arrays.asList(loaded));
        }
    }
}
