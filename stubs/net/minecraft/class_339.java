// Stand-in for the game's widget base; not the real game.
package net.minecraft;

public abstract class class_339 {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    /** What a player presses; most widgets do nothing. */
    public void click() {
    }

    protected String shown() {
        return message.getString();
    }

    @Override
    public String toString() {
        return "at " + x + "," + y + " size " + width + "x" + height + ": " + shown();
    }
}
