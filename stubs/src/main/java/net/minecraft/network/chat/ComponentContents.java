// Stand-in for Minecraft 1.20.1 (stubs/): what a chat text holds.
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}
