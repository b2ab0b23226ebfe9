// Stand-in for the command library's command context; not the real library.
package com.mojang.brigadier;

public record CommandContext<S>(S source) {
}
