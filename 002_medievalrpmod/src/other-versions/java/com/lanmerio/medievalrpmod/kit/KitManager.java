/*
 * Holds a welcome kit as a list of item id and count pairs, stored as JSON in a file under config.
 * When the file is missing, loadKit creates a two-item default kit and saves it; otherwise it
 * replaces the list with the file's contents. toItemStack turns each entry into an ItemStack.
 */
package com.lanmerio.medievalrpmod.kit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class KitManager {

    private static List<KitItem> bienvenueKit = new ArrayList<>();
    private static final Gson GSON = new Gson();
    private static final String KIT_FILE = "config/medievalrp/kits/bienvenue.json";

    public static class KitItem {
        public String itemId;
        public int count;

        public KitItem() {}

        public KitItem(String itemId, int count) {
            this.itemId = itemId;
            this.count = count;
        }

        /**
         * An id the registry doesn't know gives the fallback item, and an id that can't be parsed
         * throws and gives an empty stack.
         */
        public ItemStack toItemStack() {
            try {
                ResourceLocation rl = new ResourceLocation(itemId);
                Item item = ForgeRegistries.ITEMS.getValue(rl);
                if (item == null) item = Items.f_41852_; // fallback si l'item n'existe pas
                return new ItemStack(item, count);
            } catch (Exception e) {
                return ItemStack.f_41583_;
            }
        }
    }

    // Charger le kit depuis le fichier JSON
    public static void loadKit() {
        try {
            File file = new File(KIT_FILE);

            if (!file.exists()) {
                // The parent folders are made first because saveKit's FileWriter does not create
                // directories.
                file.getParentFile().mkdirs();
                bienvenueKit.clear();
                bienvenueKit.add(new KitItem("minecraft:stone", 64));
                bienvenueKit.add(new KitItem("minecraft:bread", 16));
                saveKit();
            } else {
                Type listType = new TypeToken<List<KitItem>>(){}.getType();
                try (FileReader reader = new FileReader(file)) {
                    // The list reference is replaced, so a list obtained earlier from
                    // getBienvenueKit no longer reflects the kit.
                    bienvenueKit = GSON.fromJson(reader, listType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveKit() {
        // Overwrites the file with the current list; errors are printed and ignored.
        try (FileWriter writer = new FileWriter(KIT_FILE)) {
            GSON.toJson(bienvenueKit, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<KitItem> getBienvenueKit() {
        // Returns the live list, so changes made through it are what the next saveKit writes.
        return bienvenueKit;
    }
}
