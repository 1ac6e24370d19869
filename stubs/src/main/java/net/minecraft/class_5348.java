package net.minecraft;

/**
 * Stand-in for Minecraft's StringVisitable: something with plain text.
 */
public interface class_5348 {
    String getString();
}
