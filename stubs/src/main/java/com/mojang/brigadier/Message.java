// Stand-in for Mojang Brigadier (stubs/): a user-facing message.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
