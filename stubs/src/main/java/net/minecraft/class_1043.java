package net.minecraft;

import java.util.function.Supplier;

/**
 * Stand-in for Minecraft's NativeImageBackedTexture: an image with a debug name.
 */
public class class_1043 {
    private final Supplier<String> ad;
    private final class_1011 resim;

    public class_1043(Supplier<String> ad, class_1011 resim) {
        this.ad = ad;
        this.resim = resim;
    }
}
