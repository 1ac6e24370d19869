package net.minecraft;

/**
 * Stand-in for Minecraft's Element: something that takes clicks, keys and typed characters.
 */
public interface class_364 {
    default boolean method_25402(double x, double y, int tus) {
        return false;
    }

    default boolean method_25404(int tusKodu, int taramaKodu, int degistiriciler) {
        return false;
    }

    default boolean karakterYaz(char karakter) {
        return false;
    }
}
