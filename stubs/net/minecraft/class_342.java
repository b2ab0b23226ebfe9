// Stand-in for the game's text field; not the real game.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private int maxLength = 32;
    private String text = "";
    private Consumer<String> changedListener;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Sets the text, cut to the max length, and tells the changed listener as typing does. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) {
            changedListener.accept(this.text);
        }
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    @Override
    protected String shown() {
        return "[" + text + "]";
    }
}
