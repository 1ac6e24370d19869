package net.minecraft;

import java.net.URI;

/**
 * Stand-in for Minecraft's Util: opening a link prints it, as there is no browser here.
 */
public final class class_156 {
    private static final class_158 SISTEM = new class_158();

    private class_156() {
    }

    public static class_158 method_668() {
        return SISTEM;
    }

    public static class class_158 {
        public void method_670(String baglanti) {
            System.out.println("[Bağlantı] " + baglanti);
        }

        public void method_673(URI baglanti) {
            method_670(baglanti.toString());
        }
    }
}
