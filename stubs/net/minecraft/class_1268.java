// Stand-in for the game's hand type; not the real game.
package net.minecraft;

public enum class_1268 {
    MAIN_HAND
}
