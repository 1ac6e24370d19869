/*
 * Wraps four draw-context text calls, covering centered or left-aligned text given as a text
 * object or a String, and runs every color through ensureArgb before drawing.
 */
package com.dormevo.galaxytiertagger.uyumluluk;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class MetinCiziciYardimci {
    private static int ensureArgb(int color) {
        // A color with a zero alpha byte but nonzero RGB is made opaque, so 0xFFFFFF becomes
        // 0xFFFFFFFF; 0 itself and any color that already has alpha pass through unchanged.
        if ((color & 0xFF000000) == 0 && color != 0) {
            return color | 0xFF000000;
        }
        return color;
    }

    public static void drawCenteredTextWithShadow(class_332 ctx, class_327 tr, class_2561 text, int x, int y, int color) {
        ctx.method_27534(tr, text, x, y, ensureArgb(color));
    }

    public static void drawCenteredTextWithShadow(class_332 ctx, class_327 tr, String text, int x, int y, int color) {
        ctx.method_25300(tr, text, x, y, ensureArgb(color));
    }

    public static void drawTextWithShadow(class_332 ctx, class_327 tr, class_2561 text, int x, int y, int color) {
        ctx.method_27535(tr, text, x, y, ensureArgb(color));
    }

    public static void drawTextWithShadow(class_332 ctx, class_327 tr, String text, int x, int y, int color) {
        ctx.method_25303(tr, text, x, y, ensureArgb(color));
    }
}
