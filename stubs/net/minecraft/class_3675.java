// Stand-in for the game's input types; not the real game.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
