// Stand-in for Mojang Brigadier (stubs/): read access to the command input.
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();
}
