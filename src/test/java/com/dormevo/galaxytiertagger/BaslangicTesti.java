/*
 * Starts the client with a missing config file, an outdated one and an unreadable one, and checks
 * what the mod writes back to disk in each case.
 */
package com.dormevo.galaxytiertagger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1 and 2: the start through the launcher, and the config file.
 */
class BaslangicTesti {

    @Test
    void baslangictaModYuklenirVeYapilandirmaYazilir() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // Removes the config the helper wrote, so the mod has to create one with its defaults.
            Files.delete(oyun.config("galaxytiertagger.json"));
            String cikti = oyun.calistir("cik");
            assertTrue(cikti.contains("Minecraft sürümü: 1.21.8"), cikti);
            assertTrue(cikti.contains("✓ GalaxyTierTagger başarıyla yüklendi!"), cikti);
            JsonObject yapilandirma = oku(oyun);
            assertEquals("https://tier-verisi.example/raw", yapilandirma.get("apiUrl").getAsString());
            assertTrue(yapilandirma.get("etiketleriGoster").getAsBoolean());
        }
    }

    @Test
    void eskiApiAdresiTasinirVeBozukRenkKoduDuzeltilir() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // Holds an old API host written in capitals, a color code whose section sign was
            // stored as mis-decoded UTF-8, and a non-default ltGoster.
            oyun.yapilandirma("{\"apiUrl\":\"https://API.eski-tier.example/v1\",\"isimRenk\":\"Â§e\",\"ltGoster\":false}");
            oyun.calistir("cik");
            JsonObject yapilandirma = oku(oyun);
            // The old address is replaced by the default, while the ltGoster check below shows
            // that other keys survive the rewrite.
            assertEquals("https://tier-verisi.example/raw", yapilandirma.get("apiUrl").getAsString());
            assertEquals("§e", yapilandirma.get("isimRenk").getAsString());
            assertEquals(false, yapilandirma.get("ltGoster").getAsBoolean());
        }
    }

    @Test
    void okunamayanDosyaYedeklenirVeVarsayilanlarlaDegistirilir() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // Not valid JSON: the original text must be kept in a .backup file and the main file
            // replaced with defaults.
            oyun.yapilandirma("{bozuk");
            String cikti = oyun.calistir("cik");
            assertEquals("{bozuk", Files.readString(oyun.config("galaxytiertagger.json.backup")));
            assertEquals("https://tier-verisi.example/raw", oku(oyun).get("apiUrl").getAsString());
            // Loading still completes after the bad file is replaced.
            assertTrue(cikti.contains("✓ GalaxyTierTagger başarıyla yüklendi!"), cikti);
        }
    }

    /**
     * Parses the config left by the run; throws if the file is missing or is not a JSON object.
     */
    private static JsonObject oku(OyunSureci oyun) throws Exception {
        return JsonParser.parseString(Files.readString(oyun.config("galaxytiertagger.json"))).getAsJsonObject();
    }
}
