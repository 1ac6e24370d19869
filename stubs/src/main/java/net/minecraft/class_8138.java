package net.minecraft;

/**
 * Stand-in for Minecraft's display entity renderers; class_8141 splits a text display's text into lines.
 */
public class class_8138 {
    public static class class_8141 {
        private final class_327 yazici;

        public class_8141(class_327 yazici) {
            this.yazici = yazici;
        }

        public class_8113.class_8123.class_8125 method_49057(class_2561 metin, int genislik) {
            return new class_8113.class_8123.class_8125(yazici.method_1728(metin, genislik), genislik);
        }
    }
}
