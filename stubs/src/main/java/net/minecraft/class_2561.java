package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Text: a literal with appended texts and formatting. getString() is the plain text;
 * toString() puts the formatting in front as § codes, which is what the stand-in client prints.
 */
public class class_2561 implements class_5348 {
    private final String icerik;
    private final List<class_2561> ekler = new ArrayList<>();
    private String bicim = "";

    private class_2561(String icerik) {
        this.icerik = icerik;
    }

    public static class_2561 method_43470(String icerik) {
        return new class_2561(icerik);
    }

    public class_2561 method_10852(class_2561 ek) {
        ekler.add(ek);
        return this;
    }

    public class_2561 method_27692(class_124 bicim) {
        this.bicim += bicim;
        return this;
    }

    public class_2561 method_27695(class_124... bicimler) {
        for (class_124 bicim : bicimler) {
            method_27692(bicim);
        }
        return this;
    }

    @Override
    public String getString() {
        StringBuilder metin = new StringBuilder(icerik);
        ekler.forEach(ek -> metin.append(ek.getString()));
        return metin.toString();
    }

    @Override
    public String toString() {
        StringBuilder metin = new StringBuilder(bicim).append(icerik);
        ekler.forEach(metin::append);
        return metin.toString();
    }
}
