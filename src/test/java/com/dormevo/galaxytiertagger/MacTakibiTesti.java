/*
 * Feeds chat lines while on the match server and checks that defeat messages are counted against
 * the opponent's tier in galaxy-mac-istatistikleri.json. It also checks that a broken stats file
 * does not stop startup, that another host records nothing, and that the statistics screen shows
 * saved counts with totals.
 */
package com.dormevo.galaxytiertagger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Jobs 7 and 10: wins and losses read from stray.gg's chat (ChatMixin → MacTakipcisi → MacYoneticisi), and the
 * statistics screen.
 */
class MacTakibiTesti {

    @Test
    void strayDeGalibiyetVeMaglubiyetRakibinTierineKaydedilir() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // Ben is the local player: the first line is a win over Steve (HT2) with team tags
            // around the names, and the second is a loss to Alex (LT4).
            String cikti = oyun.calistir("bekle 20", "sunucu eu.stray.gg Ben", "oyuncu Steve Alex",
                    "sohbet [Kırmızı] Steve was defeated by [Mavi] Ben (Archer)",
                    "sohbet Ben was defeated by Alex (Knight)",
                    "sohbet Bob was defeated by Ben (Archer)",
                    "sohbet Steve was defeated by Ben");
            // Each recorded result also posts a chat line that names the opponent's tier.
            assertTrue(cikti.contains("[Sohbet] §6[Galaxy] §aHT2 §7oyuncusuna karşı galibiyet kazandın!"), cikti);
            assertTrue(cikti.contains("[Sohbet] §6[Galaxy] §cLT4 §7oyuncusuna karşı mağlup oldun."), cikti);
            JsonObject veri = JsonParser.parseString(Files.readString(oyun.config("galaxy-mac-istatistikleri.json")))
                    .getAsJsonObject();
            // Bob has no tier and the last line has no "(...)": neither is recorded.
            assertEquals("{\"HT2\":1}", veri.get("galibiyetler").toString());
            // Keys are tier labels and values are counts, one per recorded defeat line.
            assertEquals("{\"LT4\":1}", veri.get("maglubiyetler").toString());
        }
    }

    @Test
    void bozukIstatistikDosyasiBaslangiciDurdurmaz() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // Truncated JSON: startup must survive it, and a later win must still be announced.
            Files.writeString(oyun.config("galaxy-mac-istatistikleri.json"), "{\"galibiyetler\":{\"HT2\":");
            String cikti = oyun.calistir("bekle 20", "sunucu eu.stray.gg Ben", "oyuncu Steve",
                    "sohbet Steve was defeated by Ben (Archer)");
            assertTrue(cikti.contains("✓ GalaxyTierTagger başarıyla yüklendi!"), cikti);
            assertTrue(cikti.contains("[Sohbet] §6[Galaxy] §aHT2 §7oyuncusuna karşı galibiyet kazandın!"), cikti);
        }
    }

    @Test
    void baskaSunucudaHicbirSeyKaydedilmez() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // The same defeat line on another host gives no chat line and creates no stats file.
            String cikti = oyun.calistir("bekle 20", "sunucu oyna.example Ben", "sohbet Steve was defeated by Ben (Archer)");
            assertFalse(cikti.contains("galibiyet kazandın"), cikti);
            assertFalse(Files.exists(oyun.config("galaxy-mac-istatistikleri.json")));
        }
    }

    @Test
    void istatistikEkraniKayitliSonuclariVeToplamiGosterir() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // LT4 has no loss entry, which the screen must show as 0.
            Files.writeString(oyun.config("galaxy-mac-istatistikleri.json"),
                    "{\"galibiyetler\":{\"HT2\":3,\"LT4\":1},\"maglubiyetler\":{\"HT2\":2}}");
            // Opens the screen once with /istatistikler and once with the subcommand; the count at
            // the end checks that both printed it.
            String cikti = oyun.calistir("sunucu oyna.example Ben", "/istatistikler", "bekle 1", "ekran", "esc",
                    "/galaxytiertagger istatistikler", "bekle 1", "ekran");
            String ekran = cikti.substring(cikti.indexOf("[Ekran] Maç İstatistikleri"));
            // Rows use fixed columns at x 220, 300 and 380; HT2 sits at y 87 and LT4 at y 171.
            assertTrue(ekran.contains("§6HT2 (220, 87)\n  §a3 (300, 87)\n  §c2 (380, 87)"), ekran);
            assertTrue(ekran.contains("§bLT4 (220, 171)\n  §a1 (300, 171)\n  §c0 (380, 171)"), ekran);
            // Totals add up the rows: wins 3 + 1 = 4, losses 2 + 0 = 2.
            assertTrue(ekran.contains("§lTOPLAM (220, 210)\n  §a§l4 (300, 210)\n  §c§l2 (380, 210)"), ekran);
            // Splitting gives one more piece than there are titles, so 2 means the screen opened
            // both ways.
            assertEquals(2, cikti.split("\\[Ekran\\] Maç İstatistikleri").length - 1, cikti);
        }
    }
}
