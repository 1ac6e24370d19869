package net.minecraft;

/**
 * Stand-in for Minecraft's ButtonWidget: an active button under the pointer presses on a click.
 */
public class class_4185 extends class_339 {
    private class_2561 etiket;
    private final class_4241 eylem;

    private class_4185(class_2561 etiket, class_4241 eylem, int x, int y, int genislik, int yukseklik) {
        super(x, y, genislik, yukseklik);
        this.etiket = etiket;
        this.eylem = eylem;
    }

    public static class_7840 method_46430(class_2561 etiket, class_4241 eylem) {
        return new class_7840(etiket, eylem);
    }

    public void method_25355(class_2561 etiket) {
        this.etiket = etiket;
    }

    public class_2561 etiket() {
        return etiket;
    }

    public int ortaX() {
        return x + genislik / 2;
    }

    public int ortaY() {
        return y + yukseklik / 2;
    }

    @Override
    public boolean method_25402(double fareX, double fareY, int tus) {
        // The mouse button is ignored; Minecraft's widgets press only on the left button (0) and
        // also play a click sound.
        if (!field_22763 || !ustunde(fareX, fareY)) {
            return false;
        }
        eylem.bas(this);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int fareX, int fareY, float delta) {
        context.kayitlar().add("[Düğme] " + etiket + (field_22763 ? "" : " (pasif)") + yer());
    }

    @FunctionalInterface
    public interface class_4241 {
        void bas(class_4185 dugme);
    }

    public static class class_7840 {
        private final class_2561 etiket;
        private final class_4241 eylem;
        private int x;
        private int y;
        private int genislik = 150;
        private int yukseklik = 20;

        private class_7840(class_2561 etiket, class_4241 eylem) {
            this.etiket = etiket;
            this.eylem = eylem;
        }

        public class_7840 method_46434(int x, int y, int genislik, int yukseklik) {
            this.x = x;
            this.y = y;
            this.genislik = genislik;
            this.yukseklik = yukseklik;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(etiket, eylem, x, y, genislik, yukseklik);
        }
    }
}
