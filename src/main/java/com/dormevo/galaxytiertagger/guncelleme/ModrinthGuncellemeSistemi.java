/*
 * Checks once, on a background thread, whether the version list served at MODRINTH_URL offers a
 * version newer than the one the mod loader reports for this mod, and keeps the result in static
 * fields. guncellemeKontrolEt fills the version, changelog, link and update fields and then sets
 * the volatile kontrolEdildi last, so callers should wait for isKontrolEdildi before trusting the
 * other getters. ekranGosterildi is a separate flag that this class only stores for its callers.
 */
package com.dormevo.galaxytiertagger.guncelleme;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.api.TierServisi;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.Version;

/**
 * Modrinth'teki sürüm listesinden güncelleme kontrolü.
 */
public class ModrinthGuncellemeSistemi {

    // Modrinth API adresi
    private static final String MODRINTH_URL = System.getProperty("galaxytiertagger.modrinthUrl", "https://api.modrinth.com")
            + "/v2/project/" + GalaxyTierTagger.MOD_ID + "/version";

    /**
     * Written by the background check before kontrolEdildi, so a reader that sees kontrolEdildi also sees them.
     */
    private static String mevcutSurum;
    private static String yeniSurum;
    private static String indirmeLinki;
    private static String degisiklikler;
    /**
     * Stays false unless a list with at least one entry was read and its first version compares
     * greater than the installed one; a failed read or a parse error leaves it false.
     */
    private static boolean guncellemeVar = false;
    private static volatile boolean kontrolEdildi = false;
    /**
     * Nothing in this class sets it, so it stays false until a caller marks the screen as shown
     * through setEkranGosterildi.
     */
    private static volatile boolean ekranGosterildi = false;

    /**
     * One entry of the version list, newest first.
     */
    private static class ModrinthSurumu {
        /**
         * Gson binds by field name, so these names must match the JSON keys exactly; a renamed
         * field would stay null.
         */
        String version_number;
        String changelog;
        /**
         * May be missing or empty in the JSON; only the first entry's url is used as the download
         * link.
         */
        Dosya[] files;

        private static class Dosya {
            String url;
        }
    }

    /**
     * Starts one background read; kontrolEdildi turns true when it ends, also when it fails (then no update).
     */
    public static void guncellemeKontrolEt() {
        CompletableFuture.runAsync(() -> {
            try {
                // If the loader knows no mod with this id, orElseThrow throws, the catch logs it,
                // and the check ends with no update.
                mevcutSurum = FabricLoader.getInstance().getModContainer(GalaxyTierTagger.MOD_ID).orElseThrow()
                        .getMetadata().getVersion().getFriendlyString();
                // A null result (bad status, network error, malformed JSON) skips the block and
                // leaves the fields as they were.
                ModrinthSurumu[] surumler = new TierServisi().fetchEt(MODRINTH_URL, ModrinthSurumu[].class);
                if (surumler != null && surumler.length > 0) {
                    // Only index 0 is read; the code relies on the server's order and does not
                    // sort the list.
                    ModrinthSurumu enYeni = surumler[0];
                    yeniSurum = enYeni.version_number;
                    degisiklikler = enYeni.changelog;
                    indirmeLinki = enYeni.files != null && enYeni.files.length > 0 ? enYeni.files[0].url : null;
                    // Example: installed 1.3.0 and listed 1.4.0 give compareTo greater than 0, so
                    // true; equal versions give 0 and false. A string Version.parse rejects
                    // throws, and the catch leaves this false.
                    guncellemeVar = Version.parse(yeniSurum).compareTo(Version.parse(mevcutSurum)) > 0;
                }
            } catch (Exception e) {
                GalaxyTierTagger.LOGGER.warn("Güncelleme kontrolü başarısız: {}", e.toString());
            } finally {
                // In finally, so completion is reported on every path, including exceptions;
                // without it a failed check would never report that it ended.
                kontrolEdildi = true;
            }
        });
    }

    public static boolean isKontrolEdildi() {
        return kontrolEdildi;
    }

    public static boolean isGuncellemeVar() {
        // Not volatile; read it only after isKontrolEdildi returns true so the background write is
        // visible.
        return guncellemeVar;
    }

    public static boolean isEkranGosterildi() {
        return ekranGosterildi;
    }

    public static void setEkranGosterildi(boolean gosterildi) {
        ekranGosterildi = gosterildi;
    }

    public static String getMevcutSurum() {
        return mevcutSurum;
    }

    public static String getYeniSurum() {
        return yeniSurum;
    }

    public static String getIndirmeLinki() {
        // Null when the newest entry lists no files.
        return indirmeLinki;
    }

    public static String getDegisiklikler() {
        return degisiklikler;
    }
}
