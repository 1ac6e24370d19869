package net.minecraft;

/**
 * Stand-in for Minecraft's ChatHud: each added line is printed.
 */
public class class_338 {
    public void method_1812(class_2561 mesaj) {
        System.out.println("[Sohbet] " + mesaj);
    }
}
