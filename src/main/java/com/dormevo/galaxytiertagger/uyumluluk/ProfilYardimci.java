/*
 * Reads a GameProfile's player name through reflection, resolving once at class load whichever
 * accessor exists and trying name() before getName().
 */
package com.dormevo.galaxytiertagger.uyumluluk;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Method;

public class ProfilYardimci {
    private static Method isimMetodu;

    static {
        try {
            isimMetodu = GameProfile.class.getMethod("name");
        } catch (NoSuchMethodException e1) {
            try {
                isimMetodu = GameProfile.class.getMethod("getName");
            } catch (NoSuchMethodException e2) {
                isimMetodu = null;
            }
        }
    }

    public static String getAdi(GameProfile profile) {
        // A missing accessor, a null profile or a failed invoke all return "BilinmeyenOyuncu"
        // instead of throwing.
        if (isimMetodu == null || profile == null) return "BilinmeyenOyuncu";
        try {
            return (String) isimMetodu.invoke(profile);
        } catch (Exception e) {
            return "BilinmeyenOyuncu";
        }
    }
}
