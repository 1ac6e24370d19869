/*
 * Checks that TierYoneticisi fills its tier and cheat lists from a local test server and keeps
 * them when a read fails. It also checks that a running client reads the tiers again on its tick
 * timer, but only while otomatikYenileme is on.
 */
package com.dormevo.galaxytiertagger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Job 3: the data refresh through TierYoneticisi and TierServisi, and its repetition every 5 minutes of ticks.
 */
class VeriYenilemeTesti {
    private static OyunSureci sunucu;
    private ModYapilandirma yapilandirma;
    private TierYoneticisi yonetici;

    @BeforeAll
    static void sunucuyuBaslat() throws Exception {
        sunucu = new OyunSureci();
        // Read once, when TierYoneticisi is first loaded.
        System.setProperty("galaxytiertagger.hileUrl", sunucu.adres() + "/hile");
    }

    @AfterAll
    static void sunucuyuDurdur() {
        sunucu.close();
    }

    /**
     * Polls isYukleniyor every 10 ms after starting the refresh. There is no timeout, so a refresh
     * that never clears the flag hangs the test.
     */
    private static TierYoneticisi yenile(TierYoneticisi yonetici) throws InterruptedException {
        yonetici.verileriYenile();
        while (yonetici.isYukleniyor()) {
            Thread.sleep(10);
        }
        return yonetici;
    }

    @BeforeEach
    void doldur() throws InterruptedException {
        // Bodies are queued again before each test because the failure test removes or breaks them
        // on the shared server.
        sunucu.sun("/tierler", OyunSureci.TIERLER);
        sunucu.sun("/hile", OyunSureci.HILELER);
        yapilandirma = new ModYapilandirma();
        yapilandirma.apiUrl = sunucu.adres() + "/tierler";
        yonetici = yenile(new TierYoneticisi(yapilandirma));
    }

    @Test
    void yenilemeTierVeHileListesiniDoldurur() {
        // Lookups ignore case: all-caps, lower-case and capitalised names find the same entries.
        assertEquals("HT2 - Steve", yonetici.oyuncuTierBul("STEVE").orElseThrow().toString());
        assertEquals("LT4 - Alex", yonetici.oyuncuTierBul("alex").orElseThrow().toString());
        assertTrue(yonetici.isHileli("hileci"));
        assertEquals("Kill aura", yonetici.getHileliBilgi("Hileci").reason);
    }

    @Test
    void basarisizOkumaEskiVeriyiKorur() throws Exception {
        // 404 and a broken document.
        sunucu.kaldir("/tierler");
        sunucu.sun("/hile", "{\"players\":[{\"minecraftNick\":");
        yenile(yonetici);
        assertTrue(yonetici.hasTier("Steve") && yonetici.isHileli("Hileci"));

        // A reply that is not ok, and a cheat list without players.
        sunucu.sun("/tierler", "{\"ok\":false}");
        sunucu.sun("/hile", "{}");
        yenile(yonetici);
        assertTrue(yonetici.hasTier("Steve") && yonetici.isHileli("Hileci"));

        // A server that is down.
        OyunSureci kapali = new OyunSureci();
        kapali.close();
        // Only the tier address can be moved to the closed server. The cheat address came from the
        // system property, so only hasTier is checked below.
        yapilandirma.apiUrl = kapali.adres() + "/tierler";
        yenile(yonetici);
        assertTrue(yonetici.hasTier("Steve"));
    }

    @Test
    void otomatikYenilemeBesDakikadaBirCalisir() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // Two tier bodies are served in turn: the first gives HT2 and the second LT3, so the
            // shown tier tells whether a second read has happened.
            oyun.sun("/tierler", OyunSureci.TIERLER, OyunSureci.TIERLER.replace("\"HT\",\"tier\":\"2\"", "\"LT\",\"tier\":\"3\""));
            oyun.jvmArgumanlari.add("-Dkonak.tikMs=1");
            String cikti = oyun.calistir("bekle 20", "sunucu oyna.example Ben", "oyuncu Steve", "isimler",
                    "bekle 5990", "isimler", "bekle 100", "isimler");
            String[] parcalar = cikti.split("\\[İsim\\] ");
            assertTrue(parcalar[2].startsWith("§3HT2§r §8|§r Steve"), cikti);
            assertTrue(parcalar[4].startsWith("§3HT2§r §8|§r Steve"), cikti);
            // HT2 after 6010 ticks and LT3 after 6110 put the second read inside that 100-tick
            // window.
            assertTrue(parcalar[6].startsWith("§eLT3§r §8|§r Steve"), cikti);

            // Queued again so that any second read in this run would give LT3.
            oyun.sun("/tierler", OyunSureci.TIERLER, OyunSureci.TIERLER.replace("\"HT\",\"tier\":\"2\"", "\"LT\",\"tier\":\"3\""));
            oyun.yapilandirma("{\"apiUrl\":\"" + oyun.adres() + "/tierler\",\"otomatikYenileme\":false}");
            cikti = oyun.calistir("bekle 20", "sunucu oyna.example Ben", "oyuncu Steve", "bekle 6100", "isimler");
            // HT2 after 6100 ticks shows there was no second read with otomatikYenileme off.
            assertTrue(cikti.contains("[İsim] §3HT2§r §8|§r Steve"), cikti);
        }
    }
}
