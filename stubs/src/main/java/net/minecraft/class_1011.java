package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for Minecraft's NativeImage: a decoded PNG.
 */
public class class_1011 {
    private final BufferedImage resim;

    private class_1011(BufferedImage resim) {
        this.resim = resim;
    }

    /**
     * Decodes through Java's ImageIO, not the native decoder that Minecraft's NativeImage uses.
     */
    public static class_1011 method_4309(InputStream girdi) throws IOException {
        BufferedImage resim = ImageIO.read(girdi);
        if (resim == null) {
            throw new IOException("Resim okunamadı");
        }
        return new class_1011(resim);
    }
}
