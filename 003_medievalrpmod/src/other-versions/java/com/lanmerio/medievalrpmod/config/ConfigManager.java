/*
 * Loads the mod's settings from medievalrp/config.json in the Forge config folder into public
 * static fields, writing a bilingual default file first if none exists. load fills the item
 * blacklist, time, season and crop-growth fields, passes the time mode to TimeManager and the
 * whole object to KitManager, then reads the file again for the hunger block. save rewrites only
 * the time block and language inside the existing JSON. Other classes, such as SeasonCommand, read
 * the fields directly, so they hold the last successfully parsed values.
 */
package com.lanmerio.medievalrpmod.config;

import com.lanmerio.medievalrpmod.kit.KitManager;
import com.lanmerio.medievalrpmod.time.TimeManager;
import com.lanmerio.medievalrpmod.time.TimeMode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLPaths;

public class ConfigManager {

    /**
     * Item ids listed under disabled_items, leaving out entries that start with "_comment";
     * cleared and refilled on each load.
     */
    public static final Set<String> DISABLED_IDS = new HashSet<>();

    private static final Path CONFIG_PATH =
            FMLPaths.CONFIGDIR.get().resolve("medievalrp/config.json");

    /**
     * Defaults to "fr" and is reset to "fr" whenever the file has no language key.
     */
    public static String LANGUAGE = "fr";

    public static boolean SEASONS_ENABLED = true;
    /**
     * Used when the seasons block has no days_per_season; /saison shows it as the upper bound of
     * the day count.
     */
    public static long DAYS_PER_SEASON = 92;

    /**
     * Crop growth multipliers keyed by upper-cased season name, read through getSeasonGrowth.
     */
    public static final Map<String, Double> CROP_GROWTH = new HashMap<>();

    // ================= TIME =================
    public static long RP_START_EPOCH = 0L;

    public static long RP_BASE_REAL_TIME = 0L;
    public static long RP_BASE_DAY_OFFSET = 0L;

    /**
     * Kept as the raw string from the file; it is only matched against TimeMode when load calls
     * TimeManager.applySettings.
     */
    public static String TIME_MODE = "MINECRAFT";
    public static String TIMEZONE = "Europe/Paris";
    public static double IRL_DAY_DURATION_HOURS = 12.0;

    public static long RP_CUSTOM_EPOCH_DAY = 0L;

    // ================= HUNGER =================
    public static double HOURS_BETWEEN_MEALS = 6;
    public static int HUNGER_LOSS_PER_STEP = 1;
    public static int SLOWNESS_THRESHOLD = 2;
    /**
     * HUNGER_CHECK_INTERVAL_TICKS, HUNGER_DRAIN_PER_STEP and STARVATION_DELAY_HOURS are not read
     * by load, so they keep these values; 600 ticks is 30 seconds at 20 ticks per second.
     */
    public static int HUNGER_CHECK_INTERVAL_TICKS = 600;
    public static int HUNGER_DRAIN_PER_STEP = 1;
    public static int STARVATION_DELAY_HOURS = 6;

    // ================= LOAD =================
    public static void load() {
        try {
            // A missing file is created from the default text first, so the read below finds a
            // file; if creation fails, the exception jumps to the catch.
            if (!Files.exists(CONFIG_PATH)) {
                createDefaultConfig();
            }

            String json = Files.readString(CONFIG_PATH);
            // Content that is not a JSON object throws here, and the catch then skips the whole
            // first stage, leaving every earlier value in place.
            JsonObject obj = JsonParser.parseString(json).getAsJsonObject();

            LANGUAGE = obj.has("language") ? obj.get("language").getAsString() : "fr";

            // items
            DISABLED_IDS.clear();
            if (obj.has("disabled_items")) {
                obj.getAsJsonArray("disabled_items").forEach(e -> {
                    String id = e.getAsString();
                    // Entries starting with "_comment" serve as notes inside the array, as in the
                    // default file, and are skipped.
                    if (!id.startsWith("_comment")) {
                        DISABLED_IDS.add(id);
                    }
                });
            }

            // ================= TIME =================
            if (obj.has("time")) {
                JsonObject time = obj.getAsJsonObject("time");

                // Each time key falls back to its built-in default when absent; when the whole
                // time block is absent, none of these fields change. The mode is later matched in
                // any case: "minecraft" gives MINECRAFT, and a name matching no TimeMode constant
                // also gives MINECRAFT.
                TIME_MODE = time.has("mode")
                        ? time.get("mode").getAsString()
                        : "MINECRAFT";

                TIMEZONE = time.has("timezone")
                        ? time.get("timezone").getAsString()
                        : "Europe/Paris";

                IRL_DAY_DURATION_HOURS = time.has("irl_day_duration_hours")
                        ? time.get("irl_day_duration_hours").getAsDouble()
                        : 12.0;

                // Without rp_start_epoch, the start becomes the current wall-clock time in
                // milliseconds.
                RP_START_EPOCH = time.has("rp_start_epoch")
                        ? time.get("rp_start_epoch").getAsLong()
                        : System.currentTimeMillis();

                RP_BASE_DAY_OFFSET = time.has("rp_base_day_offset")
                        ? time.get("rp_base_day_offset").getAsLong()
                        : 0L;
            }

            // fallback sécurité
            if (RP_START_EPOCH <= 0) {
                // The default file stores 0, so the first load replaces it with the current time,
                // and save writes that value back to the file later.
                RP_START_EPOCH = System.currentTimeMillis();
            }

            // init mode
            TimeManager.applySettings(
                    java.util.Arrays.stream(TimeMode.values()).anyMatch(m -> m.name().equalsIgnoreCase(TIME_MODE))
                            ? TimeMode.valueOf(TIME_MODE.toUpperCase()) : TimeMode.MINECRAFT,
                    TIMEZONE,
                    IRL_DAY_DURATION_HOURS
            );

            // ================= SEASONS =================
            if (obj.has("seasons")) {
                JsonObject seasons = obj.getAsJsonObject("seasons");

                // enabled must be present and true: a missing key turns seasons off, and the
                // field's default of true only survives when the whole seasons block is absent.
                SEASONS_ENABLED = seasons.has("enabled") && seasons.get("enabled").getAsBoolean();
                DAYS_PER_SEASON = seasons.has("days_per_season")
                        ? seasons.get("days_per_season").getAsLong()
                        : 92L;

                // Growth values are replaced only when a seasons block exists; otherwise the
                // previous map stays.
                CROP_GROWTH.clear();

                if (seasons.has("crop_growth")) {
                    JsonObject growth = seasons.getAsJsonObject("crop_growth");

                    for (String key : growth.keySet()) {
                        // Keys are upper-cased so lookups ignore case; a non-numeric value throws
                        // and aborts the rest of the first stage, kits included.
                        CROP_GROWTH.put(
                                key.toUpperCase(),
                                growth.get(key).getAsDouble()
                        );
                    }
                }
            }

            // kits
            if (obj.has("kits")) {
                // KitManager receives the whole config object, not just the kits block.
                KitManager.loadFromConfig(obj);
            }

            System.out.println("[MedievalRP] Config chargée !");
            System.out.println(" - Mode: " + TIME_MODE);
            System.out.println(" - Timezone: " + TIMEZONE);
            System.out.println(" - RP_START_EPOCH: " + RP_START_EPOCH);
            System.out.println("IRL_DAY_DURATION_HOURS = " + IRL_DAY_DURATION_HOURS);

        } catch (Exception e) {
            // Errors are only printed; fields set before the failure keep their new values, and
            // the hunger stage below still runs.
            e.printStackTrace();
        }

        // ================= HUNGER =================
        JsonObject obj;

        try {
            // The file is read a second time for the hunger block; if this fails, the hunger
            // settings stay as they were.
            obj = JsonParser.parseString(Files.readString(CONFIG_PATH)).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Only three hunger keys are read, each with its own fallback; the default file sets
        // hours_between_meals to 4, while the field and the fallback use 6.
        if (obj.has("hunger")) {
            JsonObject hunger = obj.getAsJsonObject("hunger");

            HOURS_BETWEEN_MEALS = hunger.has("hours_between_meals")
                    ? hunger.get("hours_between_meals").getAsDouble()
                    : 6;

            HUNGER_LOSS_PER_STEP = hunger.has("hunger_loss_per_step")
                    ? hunger.get("hunger_loss_per_step").getAsInt()
                    : 1;

            SLOWNESS_THRESHOLD = hunger.has("slowness_threshold")
                    ? hunger.get("slowness_threshold").getAsInt()
                    : 2;
        }
    }

    // ================= SAVE =================
    public static void save() {
        // Read-modify-write: the current file is parsed, its time block and language are
        // overwritten from the fields, and sections such as seasons, hunger, kits and
        // disabled_items are written back as read.
        try {
            if (!Files.exists(CONFIG_PATH)) {
                createDefaultConfig();
            }

            JsonObject obj = JsonParser.parseString(
                    Files.readString(CONFIG_PATH)
            ).getAsJsonObject();

            // The existing time block is reused, so its _comment array and any other keys survive;
            // a new block is created if it is missing.
            JsonObject time = obj.has("time")
                    ? obj.getAsJsonObject("time")
                    : new JsonObject();

            JsonObject player = new JsonObject();
            obj.add("player", player);

            time.addProperty("mode", TIME_MODE);
            time.addProperty("timezone", TIMEZONE);
            time.addProperty("irl_day_duration_hours", IRL_DAY_DURATION_HOURS);
            time.addProperty("rp_start_epoch", RP_START_EPOCH);
            time.addProperty("rp_base_day_offset", RP_BASE_DAY_OFFSET);

            // Adding under an existing key replaces the entry, which also attaches a block created
            // just above.
            obj.add("time", time);
            obj.addProperty("language", LANGUAGE);

            // Gson re-serialises the whole tree with pretty printing, so the default file's blank
            // lines and layout are not kept.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();

            Files.writeString(CONFIG_PATH, gson.toJson(obj));

        } catch (Exception e) {
            // Failures are only printed; the in-memory fields are not touched by save.
            e.printStackTrace();
        }
    }

    // ================= GET =================
    public static double getSeasonGrowth(String season) {
        // The season name is upper-cased to match the stored keys: with the default file "spring"
        // gives 1.5, and a season with no entry gives 1.0.
        return CROP_GROWTH.getOrDefault(season.toUpperCase(), 1.0);
    }

    // ================= DEFAULT =================
    private static void createDefaultConfig() throws Exception {
        // Creates the medievalrp folder under the config directory if needed.
        Files.createDirectories(CONFIG_PATH.getParent());

        // Default settings with bilingual notes in _comment arrays, which load ignores because it
        // only reads known keys; the note in disabled_items is a string starting with "_comment",
        // so the filter removes it too.
        String defaultJson = """
{
  "time": {
    "_comment": [
      "[ TIME SYSTEM / SYSTEME DE TEMPS ]",
      "FR : Configuration du temps RP du serveur.",
      "EN : RP server time configuration.",

      "mode:",
      "FR : MINECRAFT - temps accelere RP / IRL - heure reelle",
      "EN : MINECRAFT - accelerated RP time / IRL - real-world time",

      "timezone:",
      "FR : Fuseau horaire utilise en mode IRL",
      "EN : Timezone used in IRL mode",

      "irl_day_duration_hours:",
      "FR : Duree de un jour RP en heures reelles (mode MINECRAFT)",
      "EN : Duration of one RP day in real hours (MINECRAFT mode)",

      "rp_start_epoch:",
      "FR : Base temporelle RP interne",
      "EN : Internal RP time base"
    ],

    "timezone": "Europe/Paris",
    "mode": "MINECRAFT",
    "irl_day_duration_hours": 12.0,
    "rp_start_epoch": 0
  },
  "hunger": {
    "_comment": [
      "[ HUNGER SYSTEM ]",
      "FR : Systeme de gestion de faim configurable.",
      "EN : Configurable hunger system.",

      "--- HOURS BETWEEN MEALS ---",
      "FR : Temps (en heures RP) entre chaque cycle de repas obligatoire.",
      "Exemple : 6 - le joueur doit manger toutes les 6 heures RP.",
      "Si le joueur ne mange pas, la faim commence a diminuer progressivement.",
      "TEST RAPIDE : 0.0833 - environ 5 minutes pour test.",
      "IMPORTANT : valeur en heures decimales (0.5 : 30 min, 1 : 1h).",

      "EN: Time (in RP hours) between each mandatory meal cycle.",
      "Example: 6 - the player must eat every 6 RP hours.",
      "If the player does not eat, hunger begins to decrease gradually.",
      "QUICK TEST: 0.0833 - approximately 5 minutes for the test.",
      "IMPORTANT: value in decimal hours (0.5 : 30 min, 1 : 1 hr).",

      "--- HUNGER LOSS PER STEP ---",
      "FR : Quantite de faim retiree a chaque etape de penalite.",
      "Plus la valeur est elevee, plus le joueur perd rapidement de faim.",
      "Exemple : 1 - perte lente / 2 - perte moyenne / 3 - forte perte.",

      "EN: Amount of hunger lost at each penalty stage.",
      "The higher the value, the faster the player loses hunger.",
      "Example: 1 - slow loss / 2 - moderate loss / 3 - rapid loss.",

      "--- SLOWNESS THRESHOLD ---",
      "FR : Niveau de faim a partir duquel le joueur devient lent.",
      "Exemple : 2 - si la faim ≤ 2, le joueur reçoit l effet de lenteur.",
      "Permet de simuler la fatigue / malnutrition RP.",

      "EN: Hunger level at which the player becomes slowed.",
      "Example: 2 - if hunger ≤ 2, the player is slowed.",
      "Used to simulate fatigue / malnutrition in roleplay."
    ],
    "hours_between_meals": 4,
    "hunger_loss_per_step": 1,
    "slowness_threshold": 2
  },
  "seasons": {
    "_comment": [
      "[ SEASONS / SAISONS ]",

      "FR : Systeme de saisons RP base sur le temps du serveur.",
      "Permet de modifier la croissance des cultures selon la saison.",

      "EN : RP seasonal system based on server time.",
      "Affects crop growth depending on season.",

      "--- DAYS PER SEASON ---",
      "FR : Nombre de jours RP dans une saison complete",
      "EN : Number of RP days per full season",

      "--- CROP GROWTH ---",
      "FR : Multiplicateur de croissance des cultures",
      "EN : Crop growth multiplier",

      "Valeurs :",
      "1.0 : normal",
      "0.0 : aucune croissance",
      "2.0 : croissance acceleree"
    ],

    "enabled": true,
    "days_per_season": 92,

    "crop_growth": {
      "SPRING": 1.5,
      "SUMMER": 1.0,
      "AUTUMN": 0.8,
      "WINTER": 0.0
    }
  },

  "disabled_items": [
    "_comment: items interdits / disabled items",
    "minecraft:golden_apple",
    "minecraft:enchanted_golden_apple"
  ],

  "kits": {
    "bienvenue": [
      {
        "itemId": "minecraft:stone",
        "count": 64
      }
    ]
  },
  "_comment": [
    "[ LANGUAGE ]",
    "FR : Langue du mod",
    "EN : Mod language"
  ],
  "language": "fr"
}
""";

        // Writes over the path unconditionally; both callers only get here when the file does not
        // exist.
        Files.writeString(CONFIG_PATH, defaultJson);
    }
}
