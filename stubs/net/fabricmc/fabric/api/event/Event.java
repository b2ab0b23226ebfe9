// Stand-in for the mod loader's API's event type; not the real API.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** The listeners in the order they registered. */
    public List<T> listeners() {
        return listeners;
    }
}
