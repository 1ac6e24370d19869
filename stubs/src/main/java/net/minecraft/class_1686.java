package net.minecraft;

/**
 * Stand-in for Minecraft's potion entity.
 */
public class class_1686 {
}
