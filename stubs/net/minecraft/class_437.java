// Stand-in for the game's screen; not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    /** The widgets in the order the screen added them. */
    public final List<class_339> widgets = new ArrayList<>();

    public class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.textRenderer;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    /**
     * Prints one line per widget, where the game's screen calls each drawable widget's own render
     * method.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < widgets.size(); i++) {
            context.print("widget " + i + " " + widgets.get(i));
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
