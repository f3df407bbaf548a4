/*
 * Loads a JSON config file from the Forge config directory into public static fields, creates it
 * with commented defaults when it is absent, and writes the time settings and language back. Other
 * code reads those fields directly. load pushes the time settings into TimeManager, hands the
 * whole object to KitManager when a kits section exists, and then rebuilds the per-item stack size
 * cache. Stack sizes are resolved per item from exact ids, glob patterns and DEFAULT_ category
 * keys, then cached, and handleItemPickup uses them to fill inventory slots only up to the custom
 * limit. loadFromJsonString replaces just the stack size rules from a JSON string and rebuilds the
 * same cache.
 */
package com.lanmerio.medievalrpmod.config;

import com.lanmerio.medievalrpmod.kit.KitManager;
import com.lanmerio.medievalrpmod.time.TimeManager;
import com.lanmerio.medievalrpmod.time.TimeMode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class ConfigManager {
    /**
     * Resolved once when the class initializes. load, save and createDefaultConfig all work on
     * this single file, and createDefaultConfig creates its medievalrp parent folder.
     */
    private static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get().resolve("medievalrp/config.json");

    public static String LANGUAGE = "fr";
    /**
     * Filled by load from disabled_items and cleared at the start of every load, so ids removed
     * from the file do not linger after a reload.
     */
    public static Set<String> DISABLED_IDS = new HashSet<>();
    public static Set<String> KEEP_REGEN_IDS = new HashSet<>();
    /**
     * Maps exact item ids, glob patterns such as *_stairs, and the DEFAULT_FOOD, DEFAULT_DYES,
     * DEFAULT_NATURAL_BLOCKS and DEFAULT_BLOCKS category keys to a max stack size, as read by
     * getCustomStackSize.
     */
    public static Map<String, Integer> STACK_SIZES = new HashMap<>();

    /**
     * Tag forge:natural_stone. getCustomStackSize tests a BlockItem's block against it to choose
     * the DEFAULT_NATURAL_BLOCKS size.
     */
    private static final TagKey<Block> NATURAL_BLOCKS_TAG = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "natural_stone"));

    public static boolean SEASONS_ENABLED = true;
    public static long DAYS_PER_SEASON = 92;
    /**
     * load stores the keys upper-cased and getSeasonGrowth upper-cases its query, so season names
     * match regardless of case.
     */
    public static final Map<String, Double> CROP_GROWTH = new HashMap<>();


    /**
     * Holds 0 only until load runs, because load replaces a missing or non-positive rp_start_epoch
     * with the current time in milliseconds.
     */
    public static long RP_START_EPOCH = 0L;
    public static long RP_BASE_REAL_TIME = 0L;
    public static long RP_BASE_DAY_OFFSET = 0L;
    /**
     * Keeps the raw configured text, which is what save writes back. load maps it to a TimeMode
     * separately and does not change this field when the name is unknown.
     */
    public static String TIME_MODE = "MINECRAFT";
    public static String TIMEZONE = "Europe/Paris";
    public static double IRL_DAY_DURATION_HOURS = 12.0;
    public static long RP_CUSTOM_EPOCH_DAY = 0L;

    /**
     * The hunger section sets only these first three values. The initializers hold until such a
     * section is read, and a key missing inside a present section resets that value to the same
     * default.
     */
    public static double HOURS_BETWEEN_MEALS = 6;
    public static int HUNGER_LOSS_PER_STEP = 1;
    public static int SLOWNESS_THRESHOLD = 2;
    /**
     * load never assigns this or the two fields below, so they keep their initializer values as
     * far as this class goes.
     */
    public static int HUNGER_CHECK_INTERVAL_TICKS = 600;
    public static int HUNGER_DRAIN_PER_STEP = 1;
    public static int STARVATION_DELAY_HOURS = 6;

    /**
     * Assigns sections in a fixed order: item lists, stack sizes, time (then TimeManager), hunger,
     * seasons, kits, and finally the stack size cache. Any exception is printed and ends the
     * method. Fields assigned before the failing value keep their new values, and later sections
     * keep their old ones. For example, a non-numeric stack size leaves STACK_SIZES partly filled
     * and skips time, hunger, seasons and kits.
     */
    public static void load() {
        try {
            // A first run writes the default file before reading it. A failure to create it lands
            // in the catch below.
            if (!Files.exists(CONFIG_PATH)) createDefaultConfig();
            JsonObject obj = JsonParser.parseString(Files.readString(CONFIG_PATH)).getAsJsonObject();

            // language falls back to fr whenever the key is absent. The time section behaves
            // differently: when the whole section is missing, the fields keep their previous
            // values.
            LANGUAGE = obj.has("language") ? obj.get("language").getAsString() : "fr";

            // Both sets are emptied before refilling, so a missing key leaves the corresponding
            // set empty rather than stale.
            DISABLED_IDS.clear();
            KEEP_REGEN_IDS.clear();

            if (obj.has("disabled_items")) {
                obj.getAsJsonArray("disabled_items").forEach(element -> {
                    String id = element.getAsString();
                    // Skipping strings that begin with _comment lets notes sit inside the array
                    // without becoming item ids.
                    if (!id.startsWith("_comment")) DISABLED_IDS.add(id);
                });
            }

            if (obj.has("keep_regen_items")) {
                obj.getAsJsonArray("keep_regen_items").forEach(element -> {
                    String id = element.getAsString();
                    if (!id.startsWith("_comment")) KEEP_REGEN_IDS.add(id);
                });
            }

            // The default file's _comment_stack_sizes entry holds an array. Skipping _comment keys
            // is what keeps getAsInt below from throwing on it.
            STACK_SIZES.clear();
            if (obj.has("stack_sizes")) {
                obj.getAsJsonObject("stack_sizes").entrySet().forEach(entry -> {
                    if (!entry.getKey().startsWith("_comment")) {
                        STACK_SIZES.put(entry.getKey(), entry.getValue().getAsInt());
                    }
                });
            }

            // With no time section, these fields keep their current values. With one, each missing
            // key resets to its default, and rp_start_epoch defaults to the current time.
            if (obj.has("time")) {
                JsonObject time = obj.getAsJsonObject("time");
                TIME_MODE = time.has("mode") ? time.get("mode").getAsString() : "MINECRAFT";
                TIMEZONE = time.has("timezone") ? time.get("timezone").getAsString() : "Europe/Paris";
                IRL_DAY_DURATION_HOURS = time.has("irl_day_duration_hours") ? time.get("irl_day_duration_hours").getAsDouble() : 12.0;
                RP_START_EPOCH = time.has("rp_start_epoch") ? time.get("rp_start_epoch").getAsLong() : System.currentTimeMillis();
                RP_BASE_DAY_OFFSET = time.has("rp_base_day_offset") ? time.get("rp_base_day_offset").getAsLong() : 0L;
            }

            // The default file writes rp_start_epoch as 0, so a fresh config gets now as its base.
            // load does not write this to disk; only save persists it.
            if (ConfigManager.RP_START_EPOCH <= 0) {
                ConfigManager.RP_START_EPOCH = System.currentTimeMillis();
            }

            // The mode text is compared case-insensitively against every TimeMode name, so
            // minecraft and Minecraft both give MINECRAFT. An unknown name also gives MINECRAFT
            // instead of reaching valueOf, which would throw. This runs even without a time
            // section, using whatever the fields hold.
            TimeManager.applySettings(
                    java.util.Arrays.stream(TimeMode.values()).anyMatch(m -> m.name().equalsIgnoreCase(TIME_MODE))
                            ? TimeMode.valueOf(TIME_MODE.toUpperCase()) : TimeMode.MINECRAFT,
                    TIMEZONE,
                    IRL_DAY_DURATION_HOURS
            );

            if (obj.has("hunger")) {
                JsonObject hunger = obj.getAsJsonObject("hunger");
                HOURS_BETWEEN_MEALS = hunger.has("hours_between_meals") ? hunger.get("hours_between_meals").getAsDouble() : 6;
                HUNGER_LOSS_PER_STEP = hunger.has("hunger_loss_per_step") ? hunger.get("hunger_loss_per_step").getAsInt() : 1;
                SLOWNESS_THRESHOLD = hunger.has("slowness_threshold") ? hunger.get("slowness_threshold").getAsInt() : 2;

            }

            if (obj.has("seasons")) {
                JsonObject seasons = obj.getAsJsonObject("seasons");
                // Inside a present seasons section, a missing enabled key gives false, even though
                // the field's initializer is true. With no seasons section at all, the field keeps
                // its previous value.
                SEASONS_ENABLED = seasons.has("enabled") && seasons.get("enabled").getAsBoolean();
                DAYS_PER_SEASON = seasons.has("days_per_season") ? seasons.get("days_per_season").getAsLong() : 92;

                // Cleared only when a seasons section exists. A section without crop_growth
                // therefore leaves the map empty, and getSeasonGrowth then returns 1.0 for every
                // season.
                CROP_GROWTH.clear();
                if (seasons.has("crop_growth")) {
                    JsonObject growth = seasons.getAsJsonObject("crop_growth");
                    for (String key : growth.keySet()) {
                        CROP_GROWTH.put(key.toUpperCase(), growth.get(key).getAsDouble());
                    }
                }
            }

            if (obj.has("kits")) {
                // KitManager receives the whole root object, not just the kits value.
                KitManager.loadFromConfig(obj);
            }

            // Must follow the STACK_SIZES refill, because it clears the cache and resolves every
            // item again with the new rules. Without it, sizes cached under the previous rules
            // would still be returned.
            applyStackSizesToAllItems();
            System.out.println("[MedievalRP] Config chargée !");

            System.out.println(" - Mode: " + TIME_MODE);
            System.out.println(" - Timezone: " + TIMEZONE);
            System.out.println(" - RP_START_EPOCH: " + RP_START_EPOCH);
            System.out.println("IRL_DAY_DURATION_HOURS = " + IRL_DAY_DURATION_HOURS);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Rewrites the file from its current contents on disk, changing only the time values and
     * language. Every other key is carried over as read, including hunger, seasons, stack_sizes,
     * the _comment entries and manual edits. Gson pretty-prints the output, so the file's original
     * spacing and blank lines are not kept.
     */
    public static void save() {
        try {
            if (!Files.exists(CONFIG_PATH)) {
                createDefaultConfig();
            }
            JsonObject obj = JsonParser.parseString(Files.readString(CONFIG_PATH)).getAsJsonObject();
            // Reusing the existing time object keeps its _comment array and any extra keys in
            // place.
            JsonObject time = obj.has("time") ? obj.getAsJsonObject("time") : new JsonObject();

            time.addProperty("mode", TIME_MODE);
            time.addProperty("timezone", TIMEZONE);
            time.addProperty("irl_day_duration_hours", IRL_DAY_DURATION_HOURS);
            time.addProperty("rp_start_epoch", RP_START_EPOCH);
            time.addProperty("rp_base_day_offset", RP_BASE_DAY_OFFSET);

            // When the time object already existed, this re-adds the same instance. Otherwise it
            // inserts the new object.
            obj.add("time", time);
            obj.addProperty("language", LANGUAGE);

            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            Files.writeString(CONFIG_PATH, gson.toJson(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: with crop_growth WINTER set to 0.0, both winter and WINTER return 0.0, and a season
     * absent from the map returns 1.0. season must not be null, since toUpperCase is called on it.
     */
    public static double getSeasonGrowth(String season) {
        return CROP_GROWTH.getOrDefault(season.toUpperCase(), 1.0);
    }

    /**
     * Returns the configured max stack size for an item, or -1 when no rule applies. Every result,
     * including -1, is cached per Item, so the rules run once per item until
     * applyStackSizesToAllItems clears the cache.
     */
    public static int getCustomStackSize(Item item) {
        // -1 is the shared no-custom-limit answer, which makes handleItemPickup fall back to the
        // inventory's own pickup.
        if (item == null) return -1;

        if (ITEM_STACK_CACHE.containsKey(item)) {
            return ITEM_STACK_CACHE.get(item);
        }

        ResourceLocation registryName = BuiltInRegistries.f_257033_.m_7981_(item);
        // The Forge registry is consulted only when the built-in lookup gives null. An item with
        // no id from either lookup is cached as -1 and is not looked up again.
        if (registryName == null) registryName = ForgeRegistries.ITEMS.getKey(item);
        if (registryName == null) {
            ITEM_STACK_CACHE.put(item, -1);
            return -1;
        }

        String itemId = registryName.toString();
        String path = registryName.m_135815_();
        // Stays -1 unless an exact id, a pattern or a category below supplies a value.
        int resolvedSize = -1;

        // Glob patterns (* and ?) are matched against either the item path or the full id
        // An exact ID comes before the patterns
        Map.Entry<String, Integer> exactEntry = STACK_SIZES.containsKey(itemId) ? Map.entry(itemId, STACK_SIZES.get(itemId)) : STACK_SIZES.entrySet().stream()
                .filter(entry -> !entry.getKey().startsWith("DEFAULT_") &&
                        (path.matches(entry.getKey().replace("\\", "\\\\").replace(".", "\\.").replace("?", ".").replace("*", ".*")) ||
                                itemId.matches(entry.getKey().replace("\\", "\\\\").replace(".", "\\.").replace("?", ".").replace("*", ".*"))))
                .findFirst().orElse(null);

        // An exact id key is checked first. Failing that, each non-DEFAULT_ key becomes a regex by
        // escaping backslashes and dots, turning ? into . and * into .*. String.matches must fit
        // the whole path or id, so *_stairs becomes .*_stairs and matches the path oak_stairs.
        // Other regex characters, such as + or brackets, keep their regex meaning. When several
        // patterns match, the first met in HashMap iteration order wins, which need not be the
        // file's order.
        if (exactEntry != null) {
            resolvedSize = exactEntry.getValue();
        } else {
            // Categories are tried in this order, and the first one whose key is configured and
            // whose test passes wins. An item for which m_41472_ is true gets DEFAULT_FOOD before
            // any block check. A BlockItem whose block carries the natural_stone tag gets
            // DEFAULT_NATURAL_BLOCKS, even though DEFAULT_BLOCKS would also apply.
            if (STACK_SIZES.containsKey("DEFAULT_FOOD") && item.m_41472_()) {
                resolvedSize = STACK_SIZES.get("DEFAULT_FOOD");
            } else if (STACK_SIZES.containsKey("DEFAULT_DYES") && item instanceof DyeItem) {
                resolvedSize = STACK_SIZES.get("DEFAULT_DYES");
            } else if (STACK_SIZES.containsKey("DEFAULT_NATURAL_BLOCKS") && item instanceof BlockItem blockItem && blockItem.m_40614_().m_49966_().m_204336_(NATURAL_BLOCKS_TAG)) {
                resolvedSize = STACK_SIZES.get("DEFAULT_NATURAL_BLOCKS");
            } else if ( (item instanceof BlockItem || item.getClass().getName().contains("Block") ) && STACK_SIZES.containsKey("DEFAULT_BLOCKS")) {
                resolvedSize = STACK_SIZES.get("DEFAULT_BLOCKS");
            }
        }

        // Zero and negative configured sizes collapse to -1. A value of 0 therefore means no
        // custom limit; for example, "*_bed": 0 acts as if the key were absent.
        if (resolvedSize <= 0 && resolvedSize != -1) resolvedSize = -1;

        // Misses are cached too, so items without a rule also skip the pattern scan on later
        // calls.
        ITEM_STACK_CACHE.put(item, resolvedSize);
        return resolvedSize;
    }

    /**
     * Keyed by Item instance and shared by every caller. getCustomStackSize fills it lazily, and
     * only applyStackSizesToAllItems empties it.
     */
    public static final Map<Item, Integer> ITEM_STACK_CACHE = new HashMap<>();

    /**
     * Clears the cache and then resolves every item in ForgeRegistries.ITEMS once, so later
     * lookups are map hits. The printed count includes only items with a positive size.
     */
    public static void applyStackSizesToAllItems() {
        ITEM_STACK_CACHE.clear();
        int count = 0;

        for (Item item : ForgeRegistries.ITEMS) {
            int customSize = getCustomStackSize(item);
            if (customSize > 0) {
                count++;
            }
        }
        System.out.println("[MedievalRP] Succès : " + count + " items personnalisés mis en cache !");
    }

    /**
     * Replaces only the stack size rules and rebuilds the cache, leaving the other fields and the
     * file on disk untouched. A string without stack_sizes empties the rules, so every item then
     * resolves to -1. A parse error leaves the rules unchanged, because it happens before the
     * clear.
     */
    public static void loadFromJsonString(String jsonStr) {
        try {
            JsonObject obj = JsonParser.parseString(jsonStr).getAsJsonObject();
            STACK_SIZES.clear();
            if (obj.has("stack_sizes")) {
                obj.getAsJsonObject("stack_sizes").entrySet().forEach(entry -> {
                    if (!entry.getKey().startsWith("_comment")) {
                        STACK_SIZES.put(entry.getKey(), entry.getValue().getAsInt());
                    }
                });
            }
            applyStackSizesToAllItems();
            System.out.println("[MedievalRP] Configuration des stacks synchronisée avec succès depuis le serveur !");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves items from stackOnGround into the inventory without going over the custom max,
     * shrinking stackOnGround in place. Whatever does not fit stays in stackOnGround. Returns true
     * if any amount moved, even when part of the stack is left over.
     */
    public static boolean handleItemPickup(Inventory inventory, ItemStack stackOnGround) {
        int max = getCustomStackSize(stackOnGround.m_41720_());

        // With no custom limit, the inventory's own m_36054_ handles the whole pickup, and its
        // result is returned as is.
        if (max <= 0) {
            return inventory.m_36054_(stackOnGround);
        }

        boolean hasPickedUpSomething = false;

        // Each pass fills one slot. It first looks for a slot in f_35974_ where m_41619_ is false,
        // m_150942_ holds against the ground stack, and the m_41613_ value is below max. Only when
        // none qualifies is m_36062_ asked for a slot.
        while (!stackOnGround.m_41619_()) {
            int targetSlot = -1;

            for (int i = 0; i < inventory.f_35974_.size(); i++) {
                ItemStack slotStack = inventory.f_35974_.get(i);
                if (!slotStack.m_41619_() && ItemStack.m_150942_(slotStack, stackOnGround) && slotStack.m_41613_() < max) {
                    targetSlot = i;
                    break;
                }
            }

            if (targetSlot == -1) {
                targetSlot = inventory.m_36062_();
            }

            // No slot is available, so the method returns what has moved so far and leaves the
            // rest in stackOnGround.
            if (targetSlot == -1) {
                return hasPickedUpSomething;
            }

            ItemStack slotStack = inventory.m_8020_(targetSlot);
            if (slotStack.m_41619_()) {
                // Example: max 5 and a ground stack of 12 put 5 into the slot through m_41620_,
                // leaving 7 for the next pass.
                int toTake = Math.min(max, stackOnGround.m_41613_());
                inventory.m_6836_(targetSlot, stackOnGround.m_41620_(toTake));
                hasPickedUpSomething = true;
            } else {
                // Example: max 5 with 3 already in the slot gives spaceLeft 2, so 2 move and the
                // ground stack drops from 12 to 10.
                int spaceLeft = max - slotStack.m_41613_();
                int toTake = Math.min(spaceLeft, stackOnGround.m_41613_());

                stackOnGround.m_41774_(toTake);
                slotStack.m_41769_(toTake);
                hasPickedUpSomething = true;
            }
        }
        return hasPickedUpSomething;
    }

    /**
     * Writes the commented default file, creating parent directories first. Keys starting with
     * _comment are notes that load skips. rp_start_epoch 0 makes load substitute the current time,
     * and hours_between_meals 4 replaces the field's initial 6 on the first load.
     */
    private static void createDefaultConfig() throws Exception {
        Files.createDirectories(CONFIG_PATH.getParent());
        String defaultJson = "{\n" +
                "  \"_comment_lang\": [\n" +
                "    \"[ LANGUAGE ]\",\n" +
                "    \"FR : Langue du mod\",\n" +
                "    \"EN : Mod language\"\n" +
                "  ],\n" +
                "  \"language\": \"fr\",\n" +
                "\n" +
                "  \"time\": {\n" +
                "    \"_comment\": [\n" +
                "      \"[ TIME SYSTEM / SYSTEME DE TEMPS ]\",\n" +
                "      \"FR : Configuration du temps RP du serveur.\",\n" +
                "      \"EN : RP server time configuration.\",\n" +
                "\n" +
                "      \"mode:\",\n" +
                "      \"FR : MINECRAFT - temps accelere RP / IRL - heure reelle\",\n" +
                "      \"EN : MINECRAFT - accelerated RP time / IRL - real-world time\",\n" +
                "\n" +
                "      \"timezone:\",\n" +
                "      \"FR : Fuseau horaire utilise en mode IRL\",\n" +
                "      \"EN : Timezone used in IRL mode\",\n" +
                "\n" +
                "      \"irl_day_duration_hours:\",\n" +
                "      \"FR : Duree de un jour RP en heures reelles (mode MINECRAFT)\",\n" +
                "      \"EN : Duration of one RP day in real hours (MINECRAFT mode)\",\n" +
                "\n" +
                "      \"rp_start_epoch:\",\n" +
                "      \"FR : Base temporelle RP interne\",\n" +
                "      \"EN : Internal RP time base\"\n" +
                "    ],\n" +
                "    \"timezone\": \"Europe/Paris\",\n" +
                "    \"mode\": \"MINECRAFT\",\n" +
                "    \"irl_day_duration_hours\": 12.0,\n" +
                "    \"rp_start_epoch\": 0\n" +
                "  },\n" +
                "\n" +
                "  \"hunger\": {\n" +
                "    \"_comment\": [\n" +
                "      \"[ HUNGER SYSTEM ]\",\n" +
                "      \"FR : Systeme de gestion de faim configurable.\",\n" +
                "      \"EN : Configurable hunger system.\",\n" +
                "\n" +
                "      \"--- HOURS BETWEEN MEALS ---\",\n" +
                "      \"FR : Temps (en heures RP) entre chaque cycle de repas obligatoire.\",\n" +
                "      \"Exemple : 6 - le joueur doit manger toutes les 6 heures RP.\",\n" +
                "      \"Si le joueur ne mange pas, la faim commence a diminuer progressivement.\",\n" +
                "      \"TEST RAPIDE : 0.0833 - environ 5 minutes pour test.\",\n" +
                "      \"IMPORTANT : valeur en heures decimales (0.5 : 30 min, 1 : 1h).\",\n" +
                "\n" +
                "      \"EN: Time (in RP hours) between each mandatory meal cycle.\",\n" +
                "      \"Example: 6 - the player must eat every 6 RP hours.\",\n" +
                "      \"If the player does not eat, hunger begins to decrease gradually.\",\n" +
                "      \"QUICK TEST: 0.0833 - approximately 5 minutes for the test.\",\n" +
                "      \"IMPORTANT: value in decimal hours (0.5 : 30 min, 1 : 1 hr).\",\n" +
                "\n" +
                "      \"--- HUNGER LOSS PER STEP ---\",\n" +
                "      \"FR : Quantite de faim retiree a chaque etape de penalite.\",\n" +
                "      \"Plus la valeur est elevee, plus le joueur perd rapidement de faim.\",\n" +
                "      \"Exemple : 1 - perte lente / 2 - perte moyenne / 3 - forte perte.\",\n" +
                "\n" +
                "      \"EN: Amount of hunger lost at each penalty stage.\",\n" +
                "      \"The higher the value, the faster the player loses hunger.\",\n" +
                "      \"Example: 1 - slow loss / 2 - moderate loss / 3 - rapid loss.\",\n" +
                "\n" +
                "      \"--- SLOWNESS THRESHOLD ---\",\n" +
                "      \"FR : Niveau de faim a partir duquel le joueur devient lent.\",\n" +
                "      \"Exemple : 2 - si la faim inferieur ou egale a 2, le joueur recoit l effet de lenteur.\",\n" +
                "      \"Permet de simuler la fatigue / malnutrition RP.\",\n" +
                "\n" +
                "      \"EN: Hunger level at which the player becomes slowed.\",\n" +
                "      \"Example: 2 - if hunger less than or equal to 2, the player is slowed.\",\n" +
                "      \"Used to simulate fatigue / malnutrition in roleplay.\"\n" +
                "    ],\n" +
                "    \"hours_between_meals\": 4,\n" +
                "    \"hunger_loss_per_step\": 1,\n" +
                "    \"slowness_threshold\": 2\n" +
                "  },\n" +
                "\n" +
                "  \"seasons\": {\n" +
                "    \"_comment\": [\n" +
                "      \"[ SEASONS / SAISONS ]\",\n" +
                "\n" +
                "      \"FR : Systeme de saisons RP base sur le temps du serveur.\",\n" +
                "      \"Permet de modifier la croissance des cultures selon la saison.\",\n" +
                "\n" +
                "      \"EN : RP seasonal system based on server time.\",\n" +
                "      \"Affects crop growth depending on season.\",\n" +
                "\n" +
                "      \"--- DAYS PER SEASON ---\",\n" +
                "      \"FR : Nombre de jours RP dans une saison complete\",\n" +
                "      \"EN : Number of RP days per full season\",\n" +
                "\n" +
                "      \"--- CROP GROWTH ---\",\n" +
                "      \"FR : Multiplicateur de croissance des cultures\",\n" +
                "      \"EN : Crop growth multiplier\",\n" +
                "\n" +
                "      \"Valeurs :\",\n" +
                "      \"1.0 : normal\",\n" +
                "      \"0.0 : aucune croissance\",\n" +
                "      \"2.0 : croissance acceleree\"\n" +
                "    ],\n" +
                "    \"enabled\": true,\n" +
                "    \"days_per_season\": 92,\n" +
                "    \"crop_growth\": {\n" +
                "      \"SPRING\": 1.5,\n" +
                "      \"SUMMER\": 1.0,\n" +
                "      \"AUTUMN\": 0.8,\n" +
                "      \"WINTER\": 0.0\n" +
                "    }\n" +
                "  },\n" +
                "\n" +
                "  \"_comment_disabled_items\": [\n" +
                "    \"[ DESACTIVER TOUS LES EFFETS DES ITEMS / ALL DISABLED EFFECT ITEMS ]\",\n" +
                "    \"FR : Mettez l ID des items dont vous voulez desactiver la totalite des effets.\",\n" +
                "    \"EN : Enter the IDs of the items for which you want to disable all effects.\"\n" +
                "  ],\n" +
                "  \"disabled_items\": [\n" +
                "    \"minecraft:potion\",\n" +
                "    \"minecraft:golden_apple\"\n" +
                "  ],\n" +
                "\n" +
                "  \"_comment_keep_regen\": [\n" +
                "    \"[ GARDEZ L EFFET REGENERATION DES ITEMS / KEEP THE REGENERATION EFFECT OF ITEMS ]\",\n" +
                "    \"FR : Mettez l ID des items dont vous voulez garder uniquement l effet regeneration.\",\n" +
                "    \"EN : Enter the IDs of the items for which you want to keep the regeneration effect.\"\n" +
                "  ],\n" +
                "  \"keep_regen_items\": [\n" +
                "    \"minecraft:enchanted_golden_apple\"\n" +
                "  ],\n" +
                "\n" +
                "  \"stack_sizes\": {\n" +
                "    \"_comment_stack_sizes\": [\n" +
                "      \"[ TAILLE MAX DES STACKS / MAX STACK SIZES ]\",\n" +
                "      \"FR : Configurez la taille max des stacks par suffixe (*_stairs) ou prefixe (raw_*), ID precis, ou categories (DEFAULT_BLOCKS, DEFAULT_FOOD, DEFAULT_DYES? DEFAULT_NATURAL_BLOCKS).\",\n" +
                "      \"EN : Configure max stack size by suffix (*_stairs) or prefixe (raw_*), exact ID, or categories (DEFAULT_BLOCKS, DEFAULT_FOOD, DEFAULT_DYES, DEFAULT_NATURAL_BLOCKS).\"\n" +
                "    ],\n" +
                "    \"*_stairs\": 2,\n" +
                "    \"*_slab\": 2,\n" +
                "    \"*_wall\": 3,\n" +
                "    \"*_bed\": 1,\n" +
                "    \"*_banner\": 2,\n" +
                "    \"*_fence\": 3,\n" +
                "    \"*_gate\": 3,\n" +
                "    \"*_trapdoor\": 2,\n" +
                "    \"*_pressure_plate\": 8,\n" +
                "    \"*_button\": 10,\n" +
                "    \"DEFAULT_FOOD\": 5,\n" +
                "    \"DEFAULT_DYES\": 16,\n" +
                "    \"DEFAULT_NATURAL_BLOCKS\": 1,\n" +
                "    \"DEFAULT_BLOCKS\": 1,\n" +
                "    \"medievalrpmod:piece_cuivre\": 100,\n" +
                "    \"medievalrpmod:piece_argent\": 100,\n" +
                "    \"medievalrpmod:piece_or\": 100,\n" +
                "    \"medievalrpmod:piece_ray\": 100,\n" +
                "    \"medievalrpmod:piece_demi_sol\": 100\n" +
                "  },\n" +
                "\n" +
                "  \"kits\": {\n" +
                "    \"bienvenue\": [\n" +
                "      {\n" +
                "        \"itemId\": \"minecraft:stone\",\n" +
                "        \"count\": 64\n" +
                "      }\n" +
                "    ]\n" +
                "  }\n" +
                "}\n";
        // Called only when the file does not exist, so settings already on disk are never replaced
        // by these defaults.
        Files.writeString(CONFIG_PATH, defaultJson);
    }
}
