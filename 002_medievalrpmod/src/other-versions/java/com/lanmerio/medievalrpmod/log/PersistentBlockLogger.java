/*
 * Stores block action records in the level's saved data under the name medievalrp_block_logs, so
 * they are kept with the world save. The whole list is written as one JSON string in the "logs"
 * tag. get loads that tag the first time a level asks for it and returns the stored instance after
 * that.
 */
package com.lanmerio.medievalrpmod.log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class PersistentBlockLogger extends SavedData {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String DATA_NAME = "medievalrp_block_logs";

    private final List<BlockLogEntry> logs = new ArrayList<>();

    public PersistentBlockLogger() {}

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // The whole list is serialized into a single string tag, which is rebuilt on every save.
        tag.m_128359_("logs", GSON.toJson(logs));
        return tag;
    }

    public static PersistentBlockLogger get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                tag -> {
                    PersistentBlockLogger data = new PersistentBlockLogger();
                    data.loadFromTag(tag);
                    return data;
                },
                PersistentBlockLogger::new,
                DATA_NAME
        );
    }

    public void addLog(BlockLogEntry entry) {
        logs.add(entry);
        m_77762_(); // Marque les données comme modifiées
    }

    public List<BlockLogEntry> getLogs(BlockPos pos) {
        List<BlockLogEntry> result = new ArrayList<>();
        for (BlockLogEntry entry : logs) {
            // Positions are compared with equals, so only entries at exactly that block are
            // returned.
            if (entry.pos.equals(pos)) result.add(entry);
        }
        return result;
    }

    public void loadFromTag(CompoundTag tag) {
        // Without a "logs" key the list stays as it was, which is empty for a new instance.
        if (tag.m_128441_("logs")) {
            BlockLogEntry[] entries = GSON.fromJson(tag.m_128461_("logs"), BlockLogEntry[].class);
            logs.clear();
            logs.addAll(Arrays.asList(entries));
        }
    }
}
