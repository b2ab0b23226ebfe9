// Stand-in for the game's entity; not the real game.
package net.minecraft;

public class class_1297 {
    public final double x;
    public final double y;
    public final double z;

    /**
     * Built from coordinates alone, with no entity type or world.
     */
    public class_1297(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
