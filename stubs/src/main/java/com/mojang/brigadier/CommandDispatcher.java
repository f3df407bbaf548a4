// Stand-in for Mojang Brigadier (stubs/): command tree registration and simplified execution.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.BuiltInExceptions;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() { return root; }

    // Returns the node that is actually in the tree (the existing one if the literal was merged).
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        root.addChild(built);
        // Brigadier itself returns the freshly built node even when it was merged into an existing
        // one, so callers here get a different object.
        return (LiteralCommandNode<S>) root.getChild(built.getName());
    }

    /**
     * Each space-separated token picks one child and the last node's command runs; unlike
     * Brigadier, redirects and forks are not followed and several possible parses are not
     * compared, the first match winning.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') {
                    throw BuiltInExceptions.DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR.createWithContext(reader);
                }
                reader.skip();
            }
            CommandNode<S> next = matchChild(node, reader, source, arguments);
            if (next == null) {
                throw (node == root ? BuiltInExceptions.DISPATCHER_UNKNOWN_COMMAND
                    : BuiltInExceptions.DISPATCHER_UNKNOWN_ARGUMENT).createWithContext(reader);
            }
            node = next;
        }
        if (node == root || node.getCommand() == null) {
            throw BuiltInExceptions.DISPATCHER_UNKNOWN_COMMAND.createWithContext(reader);
        }
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }

    // On success the reader is left after the consumed token; on no match it is left at the token start.
    private CommandNode<S> matchChild(CommandNode<S> node, StringReader reader, S source,
                                      Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        int end = reader.getString().indexOf(' ', start);
        String token = reader.getString().substring(start, end < 0 ? reader.getString().length() : end);
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode<S> literal && literal.getLiteral().equals(token)
                    && child.canUse(source)) {
                reader.setCursor(start + token.length());
                return child;
            }
        }
        CommandSyntaxException failure = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof ArgumentCommandNode<S, ?> argument) || !child.canUse(source)) {
                continue;
            }
            StringReader sub = new StringReader(reader.getString());
            sub.setCursor(start);
            try {
                Object value = argument.getType().parse(sub);
                if (sub.canRead() && sub.peek() != ' ') {
                    throw BuiltInExceptions.DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR.createWithContext(sub);
                }
                arguments.put(argument.getName(), value);
                reader.setCursor(sub.getCursor());
                return child;
            } catch (CommandSyntaxException e) {
                failure = failure == null ? e : failure;
            }
        }
        if (failure != null) {
            throw failure;
        }
        return null;
    }
}
