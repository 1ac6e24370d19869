package net.minecraft;

/**
 * Stand-in for Minecraft's ServerInfo.
 */
public class class_642 {
    public final String field_3761;

    public class_642(String adres) {
        this.field_3761 = adres;
    }
}
