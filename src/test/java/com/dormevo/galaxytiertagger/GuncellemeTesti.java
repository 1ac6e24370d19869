/*
 * Serves a version list newer than the installed mod and checks the update screen on the title
 * screen: the two versions, changelog scrolling in a tall and a short window, the download link,
 * the skip button, and that nothing opens when there is no newer version or the list cannot be
 * read.
 */
package com.dormevo.galaxytiertagger;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Job 14: the update check on the first title screen (TitleScreenMixin) and the update screen.
 */
class GuncellemeTesti {
    /**
     * Two entries, newest first: 1.4.0 with an eight-line changelog and one file, then 1.3.0 with
     * no files.
     */
    private static final String YENI_SURUM = "[{\"version_number\":\"1.4.0\",\"changelog\":\"Satır 1\\nSatır 2\\nSatır 3"
            + "\\nSatır 4\\nSatır 5\\nSatır 6\\nSatır 7\\nSatır 8\",\"files\":[{\"url\":\"https://cdn.example/1.4.0.jar\"}]},"
            + "{\"version_number\":\"1.3.0\",\"changelog\":\"-\",\"files\":[]}]";

    @Test
    void yeniSurumGuncellemeEkraniniBirKezAcar() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // Replaces the default list, which holds 1.3.0 alone.
            oyun.sun(OyunSureci.SURUMLER, YENI_SURUM);
            // 'tekerlek -1' scrolls down one line, and 'tekerlek -10' scrolls past the end, where
            // scrolling stops at the last lines.
            String cikti = oyun.calistir("bekle 40", "ekran", "tekerlek -1", "ekran", "tekerlek -10", "ekran",
                    "tikla İndir", "esc", "bekle 40", "ekran");
            // Index 0 is the text before any screen; 1 is the first printout, 2 after one scroll,
            // 3 after scrolling to the end, 4 after leaving.
            String[] ekranlar = cikti.split("\\[Ekran\\] ");
            assertTrue(ekranlar[1].startsWith("Güncelleme Mevcut!\n"), cikti);
            assertTrue(ekranlar[1].contains("§c1.3.0") && ekranlar[1].contains("§a1.4.0"), ekranlar[1]);
            assertTrue(ekranlar[1].contains("§f• Satır 1") && ekranlar[1].contains("↓ Mouse wheel"), ekranlar[1]);
            assertTrue(ekranlar[2].contains("§f• Satır 2") && !ekranlar[2].contains("Satır 1"), ekranlar[2]);
            assertTrue(ekranlar[3].contains("§f• Satır 3") && ekranlar[3].contains("§f• Satır 8"), ekranlar[3]);
            assertFalse(ekranlar[3].contains("Satır 2") || ekranlar[3].contains("↓ Mouse wheel"), ekranlar[3]);
            // Download opens the first file url of the newest entry.
            assertTrue(cikti.contains("[Bağlantı] https://cdn.example/1.4.0.jar\n"), cikti);
            // After esc and a wait, the title screen stays up and the update screen does not
            // reopen.
            assertTrue(ekranlar[4].startsWith("Minecraft\n"), cikti);
        }
    }

    @Test
    void alcakEkrandaDegisikliklerKutununIcindeKalir() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            oyun.sun(OyunSureci.SURUMLER, YENI_SURUM);
            // Passes a smaller height to the client, so the changelog box has less room.
            oyun.jvmArgumanlari.add("-Dkonak.yukseklik=270");
            String cikti = oyun.calistir("bekle 40", "ekran", "tekerlek -10", "ekran");
            String[] ekranlar = cikti.split("\\[Ekran\\] ");
            // The box ends at 170: two lines and the hint fit above it.
            assertTrue(ekranlar[1].contains("§f• Satır 2 (320, 132)\n  §8§o↓ Mouse wheel ile kaydır ↓ (320, 149)"),
                    ekranlar[1]);
            assertFalse(ekranlar[1].contains("Satır 3"), ekranlar[1]);
            // Satır 7 at 120 and Satır 8 at 132 show a line spacing of 12; at the end the last two
            // lines take the same two slots.
            assertTrue(ekranlar[2].contains("§f• Satır 7 (320, 120)\n  §f• Satır 8 (320, 132)\n"), ekranlar[2]);
        }
    }

    @Test
    void atlaDugmesiAnaMenuyeDonerVeEkranTekrarGelmez() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            oyun.sun(OyunSureci.SURUMLER, YENI_SURUM);
            // Skipping returns to the title screen, and the following wait shows that the update
            // screen does not come back.
            String cikti = oyun.calistir("bekle 40", "tikla Bu Sürümü Atla", "bekle 40", "ekran");
            assertTrue(cikti.endsWith("[Ekran] Minecraft\n  Minecraft (320, 40)\n"), cikti);
        }
    }

    @Test
    void ayniSurumVeBasarisizOkumaEkranAcmaz() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // The default list's newest version equals the installed one, so no screen opens.
            String cikti = oyun.calistir("bekle 40", "ekran");
            assertTrue(cikti.endsWith("[Ekran] Minecraft\n  Minecraft (320, 40)\n"), cikti);

            // Without the path the server answers 404, fetchEt returns null, and the title screen
            // stays.
            oyun.kaldir(OyunSureci.SURUMLER);
            cikti = oyun.calistir("bekle 40", "ekran");
            assertTrue(cikti.endsWith("[Ekran] Minecraft\n  Minecraft (320, 40)\n"), cikti);
        }
    }
}
