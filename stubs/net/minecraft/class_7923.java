// Stand-in for the game's registries, holding a few real sound ids; not the real game.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>();

    static {
        for (String path : new String[] {"block.note_block.pling", "block.note_block.bell", "entity.experience_orb.pickup", "entity.arrow.hit_player"}) {
            class_2960 id = class_2960.method_60655("minecraft", path);
            field_41172.register(id, new class_3414(id));
        }
    }
}
