// Stand-in for Forge (stubs/): fired when a player sends a chat message; cancelling stops the global broadcast.
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class ServerChatEvent extends Event {
    private final ServerPlayer player;
    private final String message;
    private final Component component;

    public ServerChatEvent(ServerPlayer player, String message, Component component) {
        this.player = player;
        this.message = message;
        this.component = component;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public String getRawText() {
        return message;
    }

    public Component getMessage() {
        return component;
    }
}
