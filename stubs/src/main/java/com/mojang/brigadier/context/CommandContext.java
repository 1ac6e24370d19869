package com.mojang.brigadier.context;

import java.util.Map;

/**
 * Stand-in for Brigadier's command context: the source and the parsed arguments.
 */
public class CommandContext<S> {
    private final S kaynak;
    private final Map<String, Object> argumanlar;

    public CommandContext(S kaynak, Map<String, Object> argumanlar) {
        this.kaynak = kaynak;
        this.argumanlar = argumanlar;
    }

    public S getSource() {
        return kaynak;
    }

    public <V> V getArgument(String ad, Class<V> tip) {
        if (!argumanlar.containsKey(ad)) {
            throw new IllegalArgumentException("Böyle bir argüman yok: " + ad);
        }
        // A wrong type throws ClassCastException here; Brigadier throws IllegalArgumentException.
        return tip.cast(argumanlar.get(ad));
    }
}
