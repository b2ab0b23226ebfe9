// Stand-in for the command library's command type; not the real library.
package com.mojang.brigadier;

public interface Command<S> {
    int run(CommandContext<S> context);
}
