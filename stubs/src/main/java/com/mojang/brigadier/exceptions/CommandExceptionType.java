// Stand-in for Mojang Brigadier (stubs/): marker for kinds of command syntax errors.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType { }
