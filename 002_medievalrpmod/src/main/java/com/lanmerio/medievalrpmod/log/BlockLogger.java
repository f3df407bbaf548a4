/*
 * Keeps a process-wide list of block action records and mirrors it to block_logs.json in the
 * working directory as pretty-printed JSON. Each log call adds one record stamped with the current
 * time in milliseconds, then rewrites the whole file, so each write costs more as records pile up.
 * loadLogs replaces the in-memory list with the file's contents, which discards any records added
 * before it runs.
 */
package com.lanmerio.medievalrpmod.log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;

public class BlockLogger {

    private static final List<BlockLogEntry> LOGS = new ArrayList<>();
    private static final Path FILE_PATH = Paths.get("block_logs.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void log(String playerName, BlockPos pos, String action, String details) {
        BlockLogEntry entry = new BlockLogEntry(playerName, pos, action, System.currentTimeMillis(), details);
        LOGS.add(entry);
        saveLogs();
    }

    /**
     * Checks every record and keeps those whose position equals pos, in the order they were added;
     * if none match, the result is an empty list.
     */
    public static List<BlockLogEntry> getLogs(BlockPos pos) {
        List<BlockLogEntry> result = new ArrayList<>();
        for (BlockLogEntry entry : LOGS) {
            if (entry.pos.equals(pos)) {
                result.add(entry);
            }
        }
        return result;
    }

    public static void saveLogs() {
        try {
            String json = GSON.toJson(LOGS);
            // CREATE together with TRUNCATE_EXISTING overwrites the file completely; an
            // IOException is printed and the in-memory list is kept.
            Files.write(FILE_PATH, json.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadLogs() {
        try {
            // A missing file leaves the current list untouched.
            if (!Files.exists(FILE_PATH)) return;
            String json = new String(Files.readAllBytes(FILE_PATH), StandardCharsets.UTF_8);
            BlockLogEntry[] entries = GSON.fromJson(json, BlockLogEntry[].class);
            LOGS.clear();
            // fromJson returns null for an empty file, which leaves the list cleared.
            if (entries != null) {
                LOGS.addAll(Arrays.asList(entries));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static class BlockLogEntry {
        public String playerName;
        public BlockPos pos;
        public String action;
        public long timestamp;
        public String details;

        public BlockLogEntry(String playerName, BlockPos pos, String action, long timestamp, String details) {
            this.playerName = playerName;
            this.pos = pos;
            this.action = action;
            this.timestamp = timestamp;
            this.details = details;
        }
    }
}
