package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's DisplayEntity, holding the text display's line record.
 */
public class class_8113 {
    public static class class_8123 {
        public record class_8125(List<String> satirlar, int genislik) {
        }
    }
}
