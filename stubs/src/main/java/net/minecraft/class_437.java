package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Screen: its children are drawn in order, a click goes to the child under the pointer and
 * focuses it, keys and typed characters go to the focused child, and Esc (256) closes the screen when it allows it.
 */
public class class_437 implements class_364, class_4068 {
    protected final class_2561 baslik;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    private final List<class_364> cocuklar = new ArrayList<>();
    private class_364 odak;

    protected class_437(class_2561 baslik) {
        this.baslik = baslik;
    }

    /**
     * Called by the client when the screen is set: its old children are dropped and its init runs.
     */
    public void baslat(class_310 istemci, int genislik, int yukseklik) {
        field_22787 = istemci;
        field_22789 = genislik;
        field_22790 = yukseklik;
        field_22793 = istemci.yazici();
        cocuklar.clear();
        odak = null;
        method_25426();
    }

    protected void method_25426() {
    }

    @Override
    public void method_25394(class_332 context, int fareX, int fareY, float delta) {
        for (class_364 cocuk : cocuklar) {
            if (cocuk instanceof class_4068 cizilen) {
                cizilen.method_25394(context, fareX, fareY, delta);
            }
        }
    }

    public void method_25393() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25422() {
        return true;
    }

    protected <T extends class_364> T method_37063(T cocuk) {
        cocuklar.add(cocuk);
        return cocuk;
    }

    protected void method_48265(class_364 cocuk) {
        odak = cocuk;
    }

    public List<? extends class_364> method_25396() {
        return cocuklar;
    }

    @Override
    public boolean method_25402(double fareX, double fareY, int tus) {
        for (class_364 cocuk : List.copyOf(cocuklar)) {
            if (cocuk.method_25402(fareX, fareY, tus)) {
                odak = cocuk;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(int tusKodu, int taramaKodu, int degistiriciler) {
        if (tusKodu == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return odak != null && odak.method_25404(tusKodu, taramaKodu, degistiriciler);
    }

    @Override
    public boolean karakterYaz(char karakter) {
        return odak != null && odak.karakterYaz(karakter);
    }

    public boolean method_25401(double fareX, double fareY, double yatay, double dikey) {
        return false;
    }

    @Override
    public String toString() {
        return baslik.getString();
    }
}
