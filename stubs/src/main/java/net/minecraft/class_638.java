package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Minecraft's ClientWorld: the players in it.
 */
public class class_638 {
    private final List<class_1657> oyuncular = new CopyOnWriteArrayList<>();

    public List<class_1657> method_18456() {
        return oyuncular;
    }
}
