/*
 * Keeps only the game profile passed in and returns it unchanged.
 */
package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for Minecraft's PlayerListEntry.
 */
public class class_640 {
    private final GameProfile profil;

    public class_640(GameProfile profil) {
        this.profil = profil;
    }

    public GameProfile method_2966() {
        return profil;
    }
}
