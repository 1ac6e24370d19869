package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for Minecraft's PlayerEntity: the name comes from the profile, the display name is the name.
 */
public class class_1657 extends class_1309 {
    private final GameProfile profil;

    public class_1657(GameProfile profil) {
        this.profil = profil;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(profil.name());
    }

    public class_2561 method_5476() {
        return method_5477();
    }

    public GameProfile profil() {
        return profil;
    }
}
