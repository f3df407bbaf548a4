/*
 * Reads two config files: load fills the static DISABLED_IDS set from a line-based list, and
 * loadTimeConfig reads a timezone name from JSON and hands it to TimeManager.setZone. Both write a
 * default file when none exists and print the stack trace of any caught exception.
 */
package com.lanmerio.medievalrpmod.config;

import com.lanmerio.medievalrpmod.time.TimeManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLPaths;

public class ConfigManager {
    /**
     * Shared mutable set of ids in modid:item form, replaced in full by each load call.
     */
    public static final Set<String> DISABLED_IDS = new HashSet<>();
    private static final String FILE_NAME = "MedievalRP/disabled_effect_items.json";

    public static void load() {
        try {
            Path configDir = FMLPaths.CONFIGDIR.get();
            Path filePath = configDir.resolve(FILE_NAME);

            // A first run writes three comment lines and minecraft:golden_apple, so the default
            // set holds one entry.
            if (!Files.exists(filePath)) {
                Files.createDirectories(filePath.getParent());
                Files.write(filePath, List.of(
                    "# EN = List of items/blocks with disabled effects",
                    "# FR = Liste des items/blocs désactivés les effets",
                    "# Format : modid:item",
                    "minecraft:golden_apple"
                ));
            }

            // Clearing first makes a reload replace the old entries; if the read then fails, the
            // set stays empty.
            DISABLED_IDS.clear();
            List<String> lines = Files.readAllLines(filePath);
            for (String line : lines) {
                line = line.trim();
                // Despite the .json name the file is read as plain lines: blank or #-prefixed
                // lines after trimming are skipped, and duplicates collapse in the set.
                if (!line.isEmpty() && !line.startsWith("#")) {
                    DISABLED_IDS.add(line);
                }
            }

            System.out.println("[MedievalRP] Config chargée : " + DISABLED_IDS.size() + " entrées");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadTimeConfig() {
        try {
            // This path is relative to the working directory, not FMLPaths.CONFIGDIR, and uses a
            // lowercase medievalrp folder.
            Path path = Paths.get("config/medievalrp/time_config.json");
            if (!Files.exists(path)) {
                Files.createDirectories(path.getParent());
                String defaultJson = """
                {
                  "timezone": "Europe/Paris",
                  "_comment": [
                                  "Liste des zones horaires (format Java ZoneId)",
                                  "Utilisez https://en.wikipedia.org/wiki/List_of_tz_database_time_zones",
                                  "",
                                  "Exemples globaux :",
                                  "Europe : Europe/Paris, Europe/London, Europe/Berlin",
                                  "Amérique : America/New_York, America/Los_Angeles",
                                  "Asie : Asia/Tokyo, Asia/Shanghai",
                                  "Océanie : Australia/Sydney"
                                ]
                }

                """;
                Files.writeString(path, defaultJson);
            }

            String json = Files.readString(path);
            JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
            // A missing timezone key or malformed JSON throws here, is caught below, and setZone
            // is never called.
            String zoneId = obj.get("timezone").getAsString();

            TimeManager.setZone(zoneId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
