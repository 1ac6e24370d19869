package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Minecraft's PlayerListHud (the tab list): its entries and the name shown for each.
 */
public class class_355 {
    private final List<class_640> girdiler = new CopyOnWriteArrayList<>();

    public class_2561 method_1918(class_640 girdi) {
        return class_2561.method_43470(girdi.method_2966().name());
    }

    public List<class_640> girdiler() {
        return girdiler;
    }
}
