/*
 * Keeps a set of player UUIDs with inspect rights, read once from a JSON file when the class loads
 * and rewritten in full whenever addPlayer or removePlayer actually changes the set. hasPermission
 * admits any source that passes the m_6761_(2) check, and otherwise only a ServerPlayer whose UUID
 * is in the set. isNonOpInspector returns true only for that second case. All state is static, and
 * after class load the file is only written, never read again.
 */
package com.lanmerio.medievalrpmod.staff;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class InspectPermissionManager {
    /**
     * Filled by load before any public method runs; because it is a set, a UUID is stored at most
     * once.
     */
    private static final Set<UUID> ALLOWED_UUIDS = new HashSet<>();
    private static final File FILE = new File("config/medievalrpmod_inspect_permissions.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    static {
        // Runs once, on first use of the class; if the file is missing, the set starts empty.
        load();
    }

    public static boolean hasPermission(CommandSourceStack source) {
        // OP always has permission
        if (source.m_6761_(2)) {
            return true;
        }
        // Non-op: check if UUID is in allowed list
        if (source.m_81373_() instanceof ServerPlayer player) {
            return ALLOWED_UUIDS.contains(player.m_20148_());
        }
        return false;
    }

    public static boolean addPlayer(UUID uuid) {
        // HashSet.add returns false for a UUID already present, so no file write happens and the
        // caller gets false.
        boolean added = ALLOWED_UUIDS.add(uuid);
        if (added) save();
        return added;
    }

    public static boolean removePlayer(UUID uuid) {
        boolean removed = ALLOWED_UUIDS.remove(uuid);
        if (removed) save();
        return removed;
    }

    private static void load() {
        if (!FILE.exists()) return;
        try (FileReader reader = new FileReader(FILE)) {
            Type type = new TypeToken<Set<UUID>>(){}.getType();
            Set<UUID> loaded = GSON.fromJson(reader, type);
            // Gson returns null for an empty file, which is skipped here.
            if (loaded != null) {
                // Loaded entries are merged into the existing set rather than replacing it.
                ALLOWED_UUIDS.addAll(loaded);
            }
        } catch (Exception e) {
            // A read or parse error is printed and leaves the set unchanged, since addAll only
            // runs after a successful parse.
            e.printStackTrace();
        }
    }

    private static void save() {
        try {
            // Creates the config directory first so that FileWriter can open the file on a fresh
            // server.
            if (!FILE.getParentFile().exists()) {
                FILE.getParentFile().mkdirs();
            }
            try (FileWriter writer = new FileWriter(FILE)) {
                // The whole set is written each time, overwriting the previous file contents.
                GSON.toJson(ALLOWED_UUIDS, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Checks whether a CommandSourceStack belongs to a non-operator authorized player
    public static boolean isNonOpInspector(CommandSourceStack source) {
        // The reverse of hasPermission for sources that pass this check: such a source gets false
        // here even if its UUID is listed.
        if (source.m_6761_(2)) {
            return false; // This is an OP, not a non-op inspector
        }
        if (source.m_81373_() instanceof ServerPlayer player) {
            return ALLOWED_UUIDS.contains(player.m_20148_());
        }
        return false;
    }
}
