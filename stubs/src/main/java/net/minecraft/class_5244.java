package net.minecraft;

/**
 * Stand-in for Minecraft's ScreenTexts: the common button labels.
 */
public final class class_5244 {
    public static final class_2561 field_24334 = class_2561.method_43470("Bitti");
    public static final class_2561 field_24335 = class_2561.method_43470("İptal");
    public static final class_2561 field_24339 = class_2561.method_43470("Geri");

    private class_5244() {
    }
}
