package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's TextRenderer: every character is 6 pixels wide; lines break between words.
 */
public class class_327 {
    private static final int KARAKTER_GENISLIGI = 6;

    public List<String> method_1728(class_5348 metin, int genislik) {
        List<String> satirlar = new ArrayList<>();
        StringBuilder satir = new StringBuilder();
        for (String kelime : metin.getString().split(" ")) {
            // An overlong word is never split here, unlike Minecraft's wrapping.
            if (satir.length() > 0 && (satir.length() + 1 + kelime.length()) * KARAKTER_GENISLIGI > genislik) {
                satirlar.add(satir.toString());
                satir.setLength(0);
            }
            satir.append(satir.length() > 0 ? " " : "").append(kelime);
        }
        satirlar.add(satir.toString());
        return satirlar;
    }
}
