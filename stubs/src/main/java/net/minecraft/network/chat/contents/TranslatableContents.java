// Stand-in for Minecraft 1.20.1 (stubs/): translated text; the stand-in's only language names
// items, blocks and effects after their id (item.minecraft.white_wool -> White Wool), as en_us does.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    private final String key;

    public TranslatableContents(String key) {
        this.key = key;
    }

    public String m_237508_() {
        return key;
    }

    @Override
    public String text() {
        String[] parts = key.split("\\.");
        if (parts.length != 3 || !(parts[0].equals("item") || parts[0].equals("block") || parts[0].equals("effect"))) {
            return key;
        }
        StringBuilder name = new StringBuilder();
        for (String word : parts[2].split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
