package net.minecraft;

/**
 * Stand-in for Minecraft's TitleScreen; it declares its own init and tick and does not close on Esc.
 */
public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43470("Minecraft"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
    }

    @Override
    public void method_25393() {
        super.method_25393();
    }

    @Override
    public void method_25394(class_332 context, int fareX, int fareY, float delta) {
        context.kaydet(baslik.toString(), field_22789 / 2, 40);
        super.method_25394(context, fareX, fareY, delta);
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
