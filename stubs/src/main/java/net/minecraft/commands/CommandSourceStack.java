// Stand-in for Minecraft 1.20.1 (stubs/): who runs a command (a player or the server console) and its rights.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    /**
     * Fixed English text; the game builds this error from a translatable component.
     */
    public static final SimpleCommandExceptionType f_81287_ = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;
    private final String textName;

    public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel, String textName) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Entity m_81373_() {
        return entity;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw f_81287_.create();
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public String m_81368_() {
        return textName;
    }

    private void send(Component message) {
        if (entity instanceof ServerPlayer player) {
            player.m_213846_(message);
        } else {
            System.out.println("[" + textName + "] " + message.getString());
        }
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        Component text = message.get();
        send(text);
        if (!broadcastToAdmins) return;
        // No game-rule checks here, and no console log; the game checks sendCommandFeedback and
        // logAdminCommands.
        for (ServerPlayer op : server.m_6846_().m_11314_()) {
            if (op != entity && server.m_6846_().m_11303_(op.m_36316_())) {
                op.m_213846_(Component.m_237113_("[" + textName + ": " + text.getString() + "]"));
            }
        }
    }

    public void m_81352_(Component message) {
        // Sent as is; the game colours failures red.
        send(message);
    }
}
