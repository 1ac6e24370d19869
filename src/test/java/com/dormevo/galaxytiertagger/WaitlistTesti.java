/*
 * Checks the waitlist kontrol chat line and its error line. It also checks that the timed status
 * reads give one open notice per change to open, none for an unreadable body, and no reads at all
 * when waitlistBildirimleri is off.
 */
package com.dormevo.galaxytiertagger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Job 11: /waitlist kontrol and the waitlist notices every 400 ticks.
 */
class WaitlistTesti {
    private static final String BILDIRIM = "Waitlist açıldı!";

    @Test
    void waitlistKontrolDurumuYazar() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            String cikti = oyun.calistir("/waitlist kontrol", "bekle 20");
            assertTrue(cikti.contains("[Sohbet] §6§l[Galaxy Tierlist] §7Waitlist: §cKAPALI §7(Son değişiklik: "
                    + "§f2026-12-17 18:00 §7- §fYetkili§7)\n"), cikti);

            // With the path gone the read fails, which gives the red error line in place of a
            // status.
            oyun.kaldir("/waitlist");
            cikti = oyun.calistir("/waitlist kontrol", "bekle 20");
            assertTrue(cikti.contains("[Sohbet] §c§l[Galaxy Tierlist] §cWaitlist durumu alınamadı!\n"), cikti);
        }
    }

    @Test
    void acilistaBirKezBildirirKapanincaYenidenKurulurOkunamayanDurumHicbirSeyDegistirmez() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // Read in turn: open (notice), open, unreadable, open, closed, open (notice).
            oyun.sun("/waitlist", OyunSureci.WAITLIST_ACIK, OyunSureci.WAITLIST_ACIK, "{bozuk",
                    OyunSureci.WAITLIST_ACIK, OyunSureci.WAITLIST_KAPALI, OyunSureci.WAITLIST_ACIK);
            oyun.jvmArgumanlari.add("-Dkonak.tikMs=2");
            // 2500 ticks hold six 400-tick periods, one read per queued body, as the count of 6
            // checks.
            String cikti = oyun.calistir("sunucu oyna.example Ben", "bekle 2500");
            assertEquals(6, oyun.istekSayilari.get("/waitlist"), cikti);
            // Limit -1 keeps a trailing empty part, so the number of parts minus one counts every
            // notice: one at the first open and one at the open after the close.
            assertEquals(2, cikti.split(BILDIRIM, -1).length - 1, cikti);
            assertTrue(cikti.contains("[Sohbet] §a§l[Galaxy Tierlist] §a" + BILDIRIM), cikti);
        }
    }

    @Test
    void bildirimlerKapaliykenOkumaYapilmaz() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            oyun.sun("/waitlist", OyunSureci.WAITLIST_ACIK);
            oyun.yapilandirma("{\"apiUrl\":\"" + oyun.adres() + "/tierler\",\"waitlistBildirimleri\":false}");
            oyun.jvmArgumanlari.add("-Dkonak.tikMs=2");
            String cikti = oyun.calistir("sunucu oyna.example Ben", "bekle 900");
            // A path that was never requested has no entry, so the count is null rather than 0.
            assertNull(oyun.istekSayilari.get("/waitlist"), cikti);
            assertFalse(cikti.contains(BILDIRIM), cikti);
        }
    }
}
