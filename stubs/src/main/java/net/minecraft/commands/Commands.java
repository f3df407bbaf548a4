// Stand-in for Minecraft 1.20.1 (stubs/): the server's command dispatcher, with vanilla's /me; Forge's CommandEvent
// comes first; errors go back to the source.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // vanilla /me: the action (the rest of the line) goes to every player
        dispatcher.register(m_82127_("me").then(m_82129_("action", (ArgumentType<String>) reader -> {
            String action = reader.getRemaining();
            reader.setCursor(reader.getString().length());
            return action;
        }).executes(context -> {
            String line = "* " + context.getSource().m_81368_() + " " + context.getArgument("action", String.class);
            for (ServerPlayer player : context.getSource().m_81377_().m_6846_().m_11314_()) player.m_213846_(Component.m_237113_(line));
            return 1;
        })));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    public int m_230957_(CommandSourceStack source, String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        // Forge's CommandEvent gets unparsed input with no matched nodes, and a cancelled event's
        // exception is dropped; Forge passes the parsed results.
        if (MinecraftForge.EVENT_BUS.post(new CommandEvent(new ParseResults<>(new CommandContextBuilder<>(source), new StringReader(input))))) return 1;
        try {
            return dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int cursor = Math.min(e.getInput().length(), e.getCursor());
                // Unstyled; the game underlines the text after the cursor in red.
                source.m_81352_(Component.m_237113_((cursor > 10 ? "..." : "") + e.getInput().substring(Math.max(0, cursor - 10), cursor)
                        + e.getInput().substring(cursor) + "<--[HERE]"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            // No hover showing the exception, unlike the game's message.
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }
}
