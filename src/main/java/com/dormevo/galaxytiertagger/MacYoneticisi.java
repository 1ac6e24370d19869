/*
 * Keeps match statistics in memory and mirrors them to galaxy-mac-istatistikleri.json in the
 * Fabric config directory. The file is read once in the constructor, and each recorded win or loss
 * rewrites the whole file right away.
 */
package com.dormevo.galaxytiertagger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * MacYoneticisi - Maç istatistiklerini yönetir
 */
public class MacYoneticisi {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final File dosya;
    private MacVerisi veri;

    public MacYoneticisi() {
        Path configPath = FabricLoader.getInstance().getConfigDir();
        this.dosya = configPath.resolve("galaxy-mac-istatistikleri.json").toFile();
        this.veri = yukle();
    }

    public MacVerisi yukle() {
        if (dosya.exists()) {
            try (FileReader reader = new FileReader(dosya)) {
                MacVerisi yuklenenVeri = GSON.fromJson(reader, MacVerisi.class);
                // Gson returns null for an empty file, which is treated like a missing one.
                // Malformed JSON is logged below and also starts from empty statistics.
                return yuklenenVeri != null ? yuklenenVeri : new MacVerisi();
            } catch (IOException | JsonParseException e) {
                // After logging, control falls through to the empty statistics below, and the next
                // save replaces the unreadable file.
                GalaxyTierTagger.LOGGER.error("Maç istatistikleri yüklenirken hata oluştu", e);
            }
        }
        return new MacVerisi();
    }

    public void kaydet() {
        // On an I/O error the counts remain in memory and are written out again by the next
        // successful save.
        try (FileWriter writer = new FileWriter(dosya)) {
            GSON.toJson(veri, writer);
        } catch (IOException e) {
            GalaxyTierTagger.LOGGER.error("Maç istatistikleri kaydedilirken hata oluştu", e);
        }
    }

    public void galibiyetEkle(String tier) {
        veri.galibiyetEkle(tier);
        // Every increment is written immediately, so after each call the file matches what is in
        // memory.
        kaydet();
    }

    public void maglubiyetEkle(String tier) {
        veri.maglubiyetEkle(tier);
        kaydet();
    }

    public MacVerisi getVeri() {
        return veri;
    }
}
