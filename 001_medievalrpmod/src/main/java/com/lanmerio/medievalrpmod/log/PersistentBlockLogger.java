/*
 * Level saved data holding a flat list of BlockLogEntry records, fetched through get under
 * DATA_NAME. addLog appends an entry, prunes expired entries and calls m_77762_. getLogs scans the
 * whole list for one packed position. m_7176_ writes each entry as a compound in a logs list, and
 * load reads the same keys back and prunes again.
 */
package com.lanmerio.medievalrpmod.log;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class PersistentBlockLogger extends SavedData {

    private static final String DATA_NAME = "medievalrp_block_logs";
    /**
     * Thirty days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000. It is compared with
     * differences from System.currentTimeMillis, so timestamps must be epoch milliseconds.
     */
    private static final long LOG_RETENTION = 30L * 24 * 60 * 60 * 1000L;

    private final List<BlockLogEntry> logs = new ArrayList<>();

    public static PersistentBlockLogger get(ServerLevel level) {
        // The tag lambda builds a fresh logger and fills it through load, while
        // PersistentBlockLogger::new supplies an empty one. Both are passed to m_164861_ with
        // DATA_NAME.
        return level.m_8895_().m_164861_(
                tag -> {
                    PersistentBlockLogger logger = new PersistentBlockLogger();
                    logger.load(tag);
                    return logger;
                },
                PersistentBlockLogger::new,
                DATA_NAME
        );
    }

    public void addLog(BlockLogEntry entry) {
        // A null entry is dropped without pruning or calling m_77762_.
        if (entry == null) return;
        logs.add(entry);
        cleanupOldLogs();
        this.m_77762_();
    }

    public List<BlockLogEntry> getLogs(BlockPos pos) {
        List<BlockLogEntry> result = new ArrayList<>();
        // Matches only the exact packed position, scans every stored entry, and returns a new list
        // on each call.
        long target = pos.m_121878_();
        for (BlockLogEntry entry : logs) {
            if (entry.posLong == target) {
                result.add(entry);
            }
        }
        return result;
    }

    public int getTotalLogs() {
        return logs.size();
    }

    public void cleanupOldLogs() {
        long now = System.currentTimeMillis();
        // The strict comparison keeps an entry exactly at the limit, and a timestamp in the future
        // gives a negative age, so that entry is kept too.
        logs.removeIf(log -> now - log.timestamp > LOG_RETENTION);
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (BlockLogEntry log : logs) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("playerName", log.playerName);
            entry.m_128359_("displayName", log.displayName);
            entry.m_128356_("pos", log.posLong);
            entry.m_128359_("action", log.action);
            entry.m_128356_("timestamp", log.timestamp);
            // A null details field is written as an empty string.
            entry.m_128359_("details", log.details == null ? "" : log.details);
            list.add(entry);
        }
        tag.m_128365_("logs", list);
        return tag;
    }

    public void load(CompoundTag tag) {
        // Clearing first makes load replace any current entries rather than add to them.
        logs.clear();
        if (!tag.m_128441_("logs")) return;
        ListTag list = tag.m_128437_("logs", Tag.f_178203_);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            BlockLogEntry log = new BlockLogEntry(
                    entry.m_128461_("playerName"),
                    entry.m_128461_("displayName"),
                    BlockPos.m_122022_(entry.m_128454_("pos")),
                    entry.m_128461_("action"),
                    entry.m_128454_("timestamp"),
                    entry.m_128461_("details")
            );
            logs.add(log);
        }
        // Drops entries that expired since they were saved, without calling m_77762_.
        cleanupOldLogs();
    }
}
