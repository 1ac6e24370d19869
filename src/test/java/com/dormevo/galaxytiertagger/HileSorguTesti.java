/*
 * Types into the cheat lookup screen and checks its suggestions, choosing a name with Tab, with a
 * mouse click and with the button, and checks the detail screen each choice opens.
 */
package com.dormevo.galaxytiertagger;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Job 9: the cheat lookup screen, its suggestions and the cheat detail screen.
 */
class HileSorguTesti {

    @Test
    void onerilerTabTiklamaVeEnterDetayEkraniniAcar() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // 258 is Tab in GLFW and takes the first suggestion, 'fare 250 170' clicks one, and
            // 257 (Enter) opens the details.
            String cikti = oyun.calistir("bekle 20", "/galaxytiertagger hilesorgu", "bekle 1", "yaz Hil", "ekran",
                    "yaz eu", "tus 258", "tus 257", "ekran", "esc",
                    "yaz hilec", "fare 250 170", "tus 257", "ekran", "esc",
                    "yaz Temiz", "tikla Sorgula", "ekran");
            String[] ekranlar = cikti.split("\\[Ekran\\] ");
            // The typed prefix matches regardless of case, and the names are listed in lower case.
            assertTrue(ekranlar[1].contains("§e> §fhileci") && ekranlar[1].contains("§e> §fhileustasi"), ekranlar[1]);
            assertTrue(ekranlar[2].startsWith("Hile Detay: HileUstasi\n"), ekranlar[2]);
            assertTrue(ekranlar[2].contains("§bNeden: §cFly") && ekranlar[2].contains("§bDurum: §7PASİF"), ekranlar[2]);
            assertTrue(ekranlar[3].startsWith("Hile Detay: Hileci\n"), ekranlar[3]);
            assertTrue(ekranlar[3].contains("§bBitiş: §72026-12-31") && ekranlar[3].contains("§bDurum: §aAKTİF"), ekranlar[3]);
            // A name that is not on the cheat list turns the button into a not-found note.
            assertTrue(ekranlar[4].contains("[Düğme] §cTemiz / Bulunamadı"), ekranlar[4]);
        }
    }
}
