// Stand-in for the game's draw context, which prints the ARGB-coloured text it would draw (none at zero alpha); not the real game.
package net.minecraft;

public class class_332 {
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        if (color >>> 24 != 0) {
            print("text centred on " + centerX + "," + y + ": " + text.getString());
        }
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        if (color >>> 24 != 0) {
            print("text at " + x + "," + y + ": " + text.getString());
        }
    }

    public void print(String line) {
        System.out.println(line);
    }
}
