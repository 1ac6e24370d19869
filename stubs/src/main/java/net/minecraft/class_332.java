package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's DrawContext, the renderer: it records the texts, widgets and textures drawn, each with
 * its place, so the stand-in client can print them. Fills, gradients and borders leave no record.
 */
public class class_332 {
    private final List<String> kayitlar = new ArrayList<>();

    public void method_27534(class_327 yazici, class_2561 metin, int x, int y, int renk) {
        kaydet(metin.toString(), x, y);
    }

    public void method_25300(class_327 yazici, String metin, int x, int y, int renk) {
        kaydet(metin, x, y);
    }

    public void method_27535(class_327 yazici, class_2561 metin, int x, int y, int renk) {
        kaydet(metin.toString(), x, y);
    }

    public void method_25303(class_327 yazici, String metin, int x, int y, int renk) {
        kaydet(metin, x, y);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int renk) {
    }

    public void method_25296(int x1, int y1, int x2, int y2, int renk1, int renk2) {
    }

    public void method_49601(int x, int y, int genislik, int yukseklik, int renk) {
    }

    public void method_25290(String boruHatti, class_2960 doku, int x, int y, float u, float v, int genislik,
            int yukseklik, int dokuGenisligi, int dokuYuksekligi) {
        kayitlar.add("[Doku] " + doku + " (" + x + ", " + y + ") " + genislik + "x" + yukseklik);
    }

    /**
     * Draws the texture's region at u, v (bolgeGenisligi x bolgeYuksekligi) scaled to genislik x yukseklik; the record
     * shows both sizes.
     */
    public void method_25293(String boruHatti, class_2960 doku, int x, int y, float u, float v, int genislik,
            int yukseklik, int bolgeGenisligi, int bolgeYuksekligi, int dokuGenisligi, int dokuYuksekligi) {
        kayitlar.add("[Doku] " + doku + " (" + x + ", " + y + ") " + genislik + "x" + yukseklik + " <- " + bolgeGenisligi
                + "x" + bolgeYuksekligi);
    }

    public void kaydet(String metin, int x, int y) {
        kayitlar.add(metin + " (" + x + ", " + y + ")");
    }

    public List<String> kayitlar() {
        return kayitlar;
    }
}
