package net.minecraft;

/**
 * Stand-in for Minecraft's ClickableWidget: a widget with a place and an active flag.
 */
public abstract class class_339 implements class_364, class_4068 {
    public boolean field_22763 = true;
    /**
     * Fixed after construction; Minecraft's widgets can be moved with setX and setY.
     */
    protected final int x;
    protected final int y;
    protected final int genislik;
    protected final int yukseklik;

    protected class_339(int x, int y, int genislik, int yukseklik) {
        this.x = x;
        this.y = y;
        this.genislik = genislik;
        this.yukseklik = yukseklik;
    }

    public boolean ustunde(double fareX, double fareY) {
        return fareX >= x && fareX < x + genislik && fareY >= y && fareY < y + yukseklik;
    }

    protected String yer() {
        return " (" + x + ", " + y + ", " + genislik + "x" + yukseklik + ")";
    }
}
