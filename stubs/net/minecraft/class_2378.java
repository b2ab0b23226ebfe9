// Stand-in for the game's registry; not the real game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    private final Map<class_2960, class_6880.class_6883<T>> entries = new HashMap<>();

    /**
     * Repeated ids overwrite here; the game rejects duplicate keys.
     */
    public void register(class_2960 id, T value) {
        entries.put(id, new class_6880.class_6883<>(value));
    }

    public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }
}
