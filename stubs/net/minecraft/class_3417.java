// Stand-in for the game's sound events; not the real game.
package net.minecraft;

public final class class_3417 {
    public static final class_6880.class_6883<class_3414> field_14622 =
            class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", "block.note_block.pling")).orElseThrow();
}
