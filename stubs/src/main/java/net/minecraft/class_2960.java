package net.minecraft;

/**
 * Stand-in for Minecraft's Identifier ("namespace:path").
 */
public record class_2960(String alan, String yol) {
    public static class_2960 method_60655(String alan, String yol) {
        // Nothing is checked here, unlike Minecraft, which throws on invalid identifier
        // characters.
        return new class_2960(alan, yol);
    }

    @Override
    public String toString() {
        return alan + ":" + yol;
    }
}
