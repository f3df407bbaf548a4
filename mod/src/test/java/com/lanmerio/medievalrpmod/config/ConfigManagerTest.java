/*
 * Runs ConfigManager inside the test JVM rather than in a separate game. It registers the mod's
 * items, deletes the config so that load writes the defaults, and checks them. It then edits the
 * JSON and loads again to see the new values take over.
 */
package com.lanmerio.medievalrpmod.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmerio.medievalrpmod.fouille.ModItems;
import com.lanmerio.medievalrpmod.kit.KitManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.junit.jupiter.api.Test;

// Runs in the test game folder (surefire's working directory): config/medievalrp/config.json.
class ConfigManagerTest {

    /**
     * This path is relative and resolves against the working directory. The test deletes the file
     * and rewrites it.
     */
    private static final Path CONFIG = Path.of("config/medievalrp/config.json");

    /**
     * Looks up an item by registry id. Ids in the medievalrpmod namespace need the item
     * registration run at the start of the test.
     */
    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    @Test
    void loadWritesTheDefaultConfigThenReadsTheEditedFile() throws Exception {
        // The mod's item register is attached to a fresh bus, and an item RegisterEvent is posted
        // to it before load. This way, config keys such as medievalrpmod:piece_cuivre can match
        // real items.
        Bootstrap.m_135870_();
        EventBus modBus = new EventBus();
        ModItems.ITEMS.register(modBus);
        modBus.post(new RegisterEvent(ForgeRegistry.byKey(ForgeRegistries.ITEMS.getRegistryKey())));
        // With no file present, load first writes the default config and then reads it.
        Files.deleteIfExists(CONFIG);

        ConfigManager.load();

        assertTrue(Files.exists(CONFIG));
        assertEquals("fr", ConfigManager.LANGUAGE);
        // By default only the potion and the golden apple are disabled.
        assertEquals(Set.of("minecraft:potion", "minecraft:golden_apple"), ConfigManager.DISABLED_IDS);
        // These sizes come from the default stack_sizes: stairs 2, bread 5, red dye 16, dirt 1 and
        // copper coin 100. Diamond has no entry and yields -1.
        assertEquals(2, ConfigManager.getCustomStackSize(item("minecraft:oak_stairs")));
        assertEquals(5, ConfigManager.getCustomStackSize(item("minecraft:bread")));
        assertEquals(16, ConfigManager.getCustomStackSize(item("minecraft:red_dye")));
        assertEquals(1, ConfigManager.getCustomStackSize(item("minecraft:dirt")));
        assertEquals(100, ConfigManager.getCustomStackSize(item("medievalrpmod:piece_cuivre")));
        assertEquals(-1, ConfigManager.getCustomStackSize(item("minecraft:diamond")));
        assertEquals("MINECRAFT", ConfigManager.TIME_MODE);
        // The default welcome kit has one entry of 64 items.
        assertEquals(1, KitManager.getBienvenueKit().size());
        assertEquals(64, KitManager.getBienvenueKit().get(0).toItemStack().m_41613_());

        // The edits start from the file as written, so every other default key stays in place.
        JsonObject edited = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        edited.addProperty("language", "en");
        edited.getAsJsonObject("time").addProperty("mode", "IRL");
        edited.getAsJsonObject("stack_sizes").addProperty("minecraft:diamond", 7);
        JsonObject bread = new JsonObject();
        bread.addProperty("itemId", "minecraft:bread");
        bread.addProperty("count", 3);
        JsonArray kit = new JsonArray();
        kit.add(bread);
        // Replacing the whole bienvenue array leaves a kit with one entry of 3 bread.
        edited.getAsJsonObject("kits").add("bienvenue", kit);
        Files.writeString(CONFIG, edited.toString());

        // The second load's values replace the first's. For example, the diamond size goes from -1
        // to 7 and the kit becomes bread.
        ConfigManager.load();

        assertEquals("en", ConfigManager.LANGUAGE);
        assertEquals("IRL", ConfigManager.TIME_MODE);
        assertEquals(7, ConfigManager.getCustomStackSize(item("minecraft:diamond")));
        assertEquals(item("minecraft:bread"), KitManager.getBienvenueKit().get(0).toItemStack().m_41720_());
        assertEquals(3, KitManager.getBienvenueKit().get(0).toItemStack().m_41613_());
    }
}
