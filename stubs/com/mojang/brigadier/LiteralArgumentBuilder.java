// Stand-in for the command library's literal builder; not the real library.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

public class LiteralArgumentBuilder<S> {
    final String name;
    final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();
    Command<S> command;

    public LiteralArgumentBuilder(String name) {
        this.name = name;
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        // A same-named child replaces the earlier one; Brigadier merges them.
        children.put(child.name, child);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
