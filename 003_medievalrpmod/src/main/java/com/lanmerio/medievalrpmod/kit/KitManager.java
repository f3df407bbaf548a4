/*
 * Holds the welcome kit read from JSON config. loadFromConfig replaces the list with one KitItem
 * per entry of kits.bienvenue, and getBienvenueKit hands out that live list. Each KitItem turns
 * its id and count into an ItemStack through the Forge item registry.
 */
package com.lanmerio.medievalrpmod.kit;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class KitManager {

    /**
     * The list is replaced, not cleared, on each load, so lists fetched earlier keep the old
     * items.
     */
    private static List<KitItem> bienvenueKit = new ArrayList<>();

    public static class KitItem {
        public String itemId;
        public int count;

        public KitItem(String itemId, int count) {
            this.itemId = itemId;
            this.count = count;
        }

        public ItemStack toItemStack() {
            try {
                // Parser l'itemId ("namespace:path") pour trouver l'item
                ResourceLocation rl = ResourceLocation.parse(itemId);
                Item item = ForgeRegistries.ITEMS.getValue(rl);
                if (item == null) {
                    return ItemStack.f_41583_;
                }
                return new ItemStack(item, count);
            } catch (Exception e) {
                // An id that makes ResourceLocation.parse throw also yields ItemStack.f_41583_, so
                // callers never get null.
                return ItemStack.f_41583_;
            }
        }
    }

    public static void loadFromConfig(com.google.gson.JsonObject obj) {
        bienvenueKit = new ArrayList<>();

        if (!obj.has("kits")) {
            return;
        }

        com.google.gson.JsonObject kits = obj.getAsJsonObject("kits");

        if (!kits.has("bienvenue")) {
            return;
        }

        kits.getAsJsonArray("bienvenue").forEach(e -> {
            com.google.gson.JsonObject item = e.getAsJsonObject();

            // An entry without itemId or count makes get return null and this call throw, which
            // leaves the kit only partly filled.
            String id = item.get("itemId").getAsString();
            int count = item.get("count").getAsInt();

            bienvenueKit.add(new KitItem(id, count));
        });
    }

    public static List<KitItem> getBienvenueKit() {
        return bienvenueKit;
    }
}
