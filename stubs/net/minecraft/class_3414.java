// Stand-in for the game's sound event; not the real game.
package net.minecraft;

public record class_3414(class_2960 id) {
}
