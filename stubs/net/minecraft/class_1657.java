// Stand-in for the game's player, whose sound output and chat print and record; not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1297 {
    /** The sounds and chat lines this player got, as printed. */
    public final List<String> events = new ArrayList<>();

    public class_1657(double x, double y, double z) {
        super(x, y, z);
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        emit("sound " + sound.id() + " " + volume + " " + pitch);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        emit("chat " + message.getString());
    }

    private void emit(String line) {
        System.out.println(line);
        events.add(line);
    }
}
