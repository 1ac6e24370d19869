package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for Minecraft's ClientPlayerEntity: the local player.
 */
public class class_746 extends class_1657 {
    public class_746(GameProfile profil) {
        super(profil);
    }
}
