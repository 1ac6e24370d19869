/*
 * Sends /galaxytiertagger commands through chat and checks the lines printed for a tiered player,
 * a listed cheater, an unknown name, a subcommand and malformed commands.
 */
package com.dormevo.galaxytiertagger;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Job 8: /galaxytiertagger <isim> through the client's command dispatcher.
 */
class KomutTesti {

    @Test
    void oyuncuSorgusuTierHileVeBulunamadiSatirlariniYazar() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // Lower-case steve still finds Steve, so the lookup ignores case.
            String cikti = oyun.calistir("bekle 20", "/galaxytiertagger steve", "/galaxytiertagger Hileci",
                    "/galaxytiertagger Nobody");
            assertTrue(cikti.contains("[Sohbet] §7Galaxy Tier: §3HT2\n[Sohbet] §7Mod: §fNethOP\n"), cikti);
            assertTrue(cikti.contains("[Sohbet] §7Oyuncu: §fHileci §c§l[HİLELİ]\n[Sohbet] §7Neden: §cKill aura\n"
                    + "[Sohbet] §7Durum: §aAktif\n[Sohbet] §7Bitiş: §e2026-12-31\n"), cikti);
            assertTrue(cikti.contains("[Sohbet] §cOyuncu bulunamadı: §fNobody\n"), cikti);
        }
    }

    @Test
    void altKomutlarIsimdenOnceGelirTirnakliIsimArgumandir() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // Quoting hilesorgu makes it a player name, while the bare word opens the lookup
            // screen; the wait gives that screen a tick to open.
            String cikti = oyun.calistir("bekle 20", "/galaxytiertagger \"hilesorgu\"", "/galaxytiertagger hilesorgu",
                    "bekle 1", "ekran", "/galaxytiertagger", "/bilinmeyen");
            assertTrue(cikti.contains("[Sohbet] §cOyuncu bulunamadı: §fhilesorgu\n"), cikti);
            assertTrue(cikti.contains("[Ekran] Hileli Oyuncu Sorgu\n"), cikti);
            // A command with no argument and an unknown command each get their own error line.
            assertTrue(cikti.contains("[Sohbet] §cEksik komut: galaxytiertagger\n"), cikti);
            assertTrue(cikti.contains("[Sohbet] §cBilinmeyen veya eksik komut: bilinmeyen\n"), cikti);
        }
    }
}
