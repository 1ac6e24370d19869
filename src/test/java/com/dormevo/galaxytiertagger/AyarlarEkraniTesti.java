/*
 * Clicks every control on the settings screen in a single client run and checks the button labels,
 * the saved config file and the screen each button opens.
 */
package com.dormevo.galaxytiertagger;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Job 12: the settings screen that Mod Menu gets from ModMenuEntegrasyon.
 */
class AyarlarEkraniTesti {

    @Test
    void ayarlarEkraniAnahtarlariKaydederVeEkranlariAcar() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // The first request gets the original tiers; the refresh gets the second body, in
            // which Steve is LT3, and the helper keeps serving that last body.
            oyun.sun("/tierler", OyunSureci.TIERLER, OyunSureci.TIERLER.replace("\"HT\",\"tier\":\"2\"", "\"LT\",\"tier\":\"3\""));
            // Each esc closes a sub-screen before the next settings button is clicked; the wait
            // after the refresh lets it finish before the chat query.
            String cikti = oyun.calistir("bekle 20", "modmenu", "tikla Verileri Yenile", "ekran", "bekle 20",
                    "/galaxytiertagger Steve",
                    "tikla Tier Etiketleri", "tikla Otomatik Yenileme", "tikla Waitlist Bildirimleri", "ekran",
                    "tikla Oyuncu Tier Arama", "ekran", "esc",
                    "tikla Hileli Oyuncu Sorgu", "ekran", "esc",
                    "tikla Maç İstatistikleri", "ekran", "esc",
                    "tikla Discord", "tikla Geri Dön", "ekran");
            assertTrue(cikti.contains("[Düğme] §aYenileniyor..."), cikti);
            // The trailing newline pins the answer to exactly LT3 rather than a longer label that
            // merely starts with it.
            assertTrue(cikti.contains("[Sohbet] §7Galaxy Tier: §eLT3\n"), cikti);
            assertTrue(cikti.contains("[Düğme] Tier Etiketleri: §cPasif"), cikti);
            assertTrue(cikti.contains("[Düğme] Otomatik Yenileme: §cPasif"), cikti);
            assertTrue(cikti.contains("[Düğme] Waitlist Bildirimleri: §cPasif"), cikti);
            // Reading the file proves the three toggles were written to disk and not only shown on
            // the buttons.
            JsonObject yapilandirma = JsonParser.parseString(Files.readString(oyun.config("galaxytiertagger.json")))
                    .getAsJsonObject();
            assertFalse(yapilandirma.get("etiketleriGoster").getAsBoolean());
            assertFalse(yapilandirma.get("otomatikYenileme").getAsBoolean());
            assertFalse(yapilandirma.get("waitlistBildirimleri").getAsBoolean());
            assertTrue(cikti.contains("[Ekran] Tier Arama\n"), cikti);
            assertTrue(cikti.contains("[Ekran] Hileli Oyuncu Sorgu\n"), cikti);
            assertTrue(cikti.contains("[Ekran] Maç İstatistikleri\n"), cikti);
            // Guards against a click label that matched no button and would otherwise pass
            // unnoticed.
            assertFalse(cikti.contains("böyle bir düğme yok"), cikti);
            assertTrue(cikti.contains("[Bağlantı] https://discord.example/topluluk\n"), cikti);
            // Going back leaves settings for the title screen, which must be the last thing
            // printed.
            assertTrue(cikti.endsWith("[Ekran] Minecraft\n  Minecraft (320, 40)\n"), cikti);
        }
    }
}
