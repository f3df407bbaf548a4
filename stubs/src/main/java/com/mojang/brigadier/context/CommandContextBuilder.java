// Stand-in for Mojang Brigadier (stubs/): the context a command is being parsed in (its source).
package com.mojang.brigadier.context;

public class CommandContextBuilder<S> {
    private final S source;

    public CommandContextBuilder(S source) { this.source = source; }

    public S getSource() { return source; }
}
