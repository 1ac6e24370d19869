package net.minecraft;

/**
 * Stand-in for Minecraft's InGameHud: the chat and the tab list.
 */
public class class_329 {
    private final class_338 sohbet = new class_338();
    private final class_355 sekmeListesi = new class_355();

    public class_338 method_1743() {
        return sohbet;
    }

    public class_355 sekmeListesi() {
        return sekmeListesi;
    }
}
