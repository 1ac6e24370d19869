/*
 * Drives the player search screen in a client run and checks the detail screen both for a player
 * whose head image is served and for one whose head image is not.
 */
package com.dormevo.galaxytiertagger;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.ConcurrentLinkedDeque;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * Job 13: the player search screen and the player detail screen with the head image.
 */
class AramaEkraniTesti {

    @Test
    void aramaDetayEkraniniKafaResmiyleAcar() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A blank 64x64 PNG is enough, because the checks look at the texture's name and
            // scaled size, not its pixels.
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", png);
            ConcurrentLinkedDeque<byte[]> kafa = new ConcurrentLinkedDeque<>();
            kafa.add(png.toByteArray());
            // Only Steve's head path is queued, so Alex's request gets a 404 from the helper
            // server.
            oyun.sunBaytlar("/avatar/Steve/64", kafa);
            // Key code 257 is Enter in GLFW; each wait gives the lookup and the head download time
            // to finish before the screen is printed.
            String cikti = oyun.calistir("bekle 20", "modmenu", "tikla Oyuncu Tier Arama", "bekle 1", "ekran",
                    "yaz steve", "tus 257", "bekle 10", "ekran", "tikla Bitti",
                    "yaz Alex", "tus 257", "bekle 10", "ekran");
            // Printed before anything is typed, so the search button is still inactive for an
            // empty field.
            assertTrue(cikti.contains("[Düğme] 🔍 Ara (pasif)"), cikti);
            // Takes the text from Steve's detail screen up to the last printed screen, which is
            // Alex's, so Steve's checks cannot match Alex's lines.
            String steve = cikti.substring(cikti.indexOf("[Ekran] Oyuncu Detayları"), cikti.lastIndexOf("[Ekran]"));
            assertTrue(steve.contains("§lSteve'nin Profili"), steve);
            assertTrue(steve.contains("§3HT2 §r§7(High Tier)"), steve);
            assertTrue(steve.contains("§fNethOP") && steve.contains("§f2026-11-30"), steve);
            // The whole 64x64 head is scaled into the 48x48 box.
            assertTrue(steve.contains("[Doku] galaxy:avatars/steve_") && steve.contains(" 48x48 <- 64x64"), steve);
            // No head is served for Alex: the placeholder stays.
            String alex = cikti.substring(cikti.lastIndexOf("[Ekran]"));
            // Alex has no tierType and sits in tier group 4 of the served document, so he shows as
            // LT4.
            assertTrue(alex.contains("§aLT4 §r§7(Low Tier)"), alex);
            assertFalse(alex.contains("[Doku]"), alex);
        }
    }

    @Test
    void bilinmeyenIsimBulunamadiGosterirVeEtiketGeriDoner() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            String cikti = oyun.calistir("bekle 20", "modmenu", "tikla Oyuncu Tier Arama", "yaz Nobody", "tikla Ara",
                    "ekran", "bekle 50", "ekran");
            // Splitting on the screen title puts the first printout at index 1 and the one after
            // the wait at index 2.
            String[] ekranlar = cikti.split("\\[Ekran\\] Tier Arama");
            assertTrue(ekranlar[1].contains("[Düğme] §cBulunamadı!"), cikti);
            // After the wait the not-found note has gone and the button label is back.
            assertTrue(ekranlar[2].contains("[Düğme] 🔍 Ara"), cikti);
        }
    }
}
