package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Fabric API's Event: the registered listeners, in order; the stand-in client calls them.
 */
public final class Event<T> {
    private final List<T> dinleyiciler = new CopyOnWriteArrayList<>();

    public void register(T dinleyici) {
        dinleyiciler.add(dinleyici);
    }

    public List<T> dinleyiciler() {
        return dinleyiciler;
    }
}
