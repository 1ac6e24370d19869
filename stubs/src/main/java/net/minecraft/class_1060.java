package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Minecraft's TextureManager: keeps what is registered.
 */
public class class_1060 {
    private final Map<class_2960, class_1043> dokular = new ConcurrentHashMap<>();

    public void method_4616(class_2960 id, class_1043 doku) {
        dokular.put(id, doku);
    }
}
