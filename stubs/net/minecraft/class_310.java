// Stand-in for the game's client; not the real game.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_437 field_1755;
    public final class_327 textRenderer = new class_327();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int width = 427;
    private int height = 240;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
    }

    /** Opens a screen at the GUI size; null goes back to the game. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        method_1507(field_1755);
    }
}
