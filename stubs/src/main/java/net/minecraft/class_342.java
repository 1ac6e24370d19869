package net.minecraft;

import java.util.function.Consumer;

/**
 * Stand-in for Minecraft's TextFieldWidget: typed characters up to the maximum length, backspace (259) deletes the
 * last one; every change of the text goes to the change listener.
 */
public class class_342 extends class_339 {
    private String metin = "";
    private int enUzunluk = 32;
    private class_2561 ipucu;
    private Consumer<String> dinleyici;

    public class_342(class_327 yazici, int x, int y, int genislik, int yukseklik, class_2561 ad) {
        super(x, y, genislik, yukseklik);
    }

    public void method_47404(class_2561 ipucu) {
        this.ipucu = ipucu;
    }

    public void method_1880(int enUzunluk) {
        this.enUzunluk = enUzunluk;
    }

    public void method_1863(Consumer<String> dinleyici) {
        this.dinleyici = dinleyici;
    }

    public String method_1882() {
        return metin;
    }

    public void method_1852(String yeni) {
        metin = yeni.length() > enUzunluk ? yeni.substring(0, enUzunluk) : yeni;
        if (dinleyici != null) {
            dinleyici.accept(metin);
        }
    }

    @Override
    public boolean karakterYaz(char karakter) {
        if (metin.length() < enUzunluk) {
            // Characters are always appended at the end, with no cursor, selection or character
            // check; Minecraft's field inserts at the cursor and drops characters it deems
            // invalid.
            method_1852(metin + karakter);
        }
        return true;
    }

    @Override
    public boolean method_25404(int tusKodu, int taramaKodu, int degistiriciler) {
        if (tusKodu != 259 || metin.isEmpty()) {
            return false;
        }
        method_1852(metin.substring(0, metin.length() - 1));
        return true;
    }

    @Override
    public boolean method_25402(double fareX, double fareY, int tus) {
        return ustunde(fareX, fareY);
    }

    @Override
    public void method_25394(class_332 context, int fareX, int fareY, float delta) {
        context.kayitlar().add("[Metin kutusu] " + (metin.isEmpty() && ipucu != null ? ipucu : metin + "_") + yer());
    }
}
