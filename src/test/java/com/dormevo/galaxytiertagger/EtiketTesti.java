/*
 * Runs the client in a world with one local player and four others, then prints name tags, tab
 * entries or text displays and checks the prefix each one gets from the served tier and cheat
 * lists. calistir puts the shared setup lines ahead of each test's own lines, and oneklerDogru
 * holds the expectations that names and tab entries share.
 */
package com.dormevo.galaxytiertagger;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Jobs 4, 5 and 6: the tier prefix and cheater mark on display names, tab names and text displays, each through its
 * mixin.
 */
class EtiketTesti {
    /**
     * Waits for the data to load, joins a host other than the match server as Ben, and adds two
     * tiered players, one cheat-listed player and one player on neither list.
     */
    private static final String[] DUNYA = {"bekle 20", "sunucu oyna.example Ben", "oyuncu Steve Alex Hileci Bob"};

    /**
     * Joins DUNYA and the given lines into one input, so everything runs in a single client
     * process.
     */
    private static String calistir(OyunSureci oyun, String... satirlar) throws Exception {
        String[] hepsi = new String[DUNYA.length + satirlar.length];
        System.arraycopy(DUNYA, 0, hepsi, 0, DUNYA.length);
        System.arraycopy(satirlar, 0, hepsi, DUNYA.length, satirlar.length);
        return oyun.calistir(hepsi);
    }

    private static void oneklerDogru(String cikti, String satirBasi) {
        assertTrue(cikti.contains(satirBasi + "§3HT2§r §8|§r Steve\n"), cikti);
        // A missing tierType counts as LT and a missing tier takes its group's number.
        assertTrue(cikti.contains(satirBasi + "§aLT4§r §8|§r Alex\n"), cikti);
        // Hileci is on the cheat list only, so it gets the HL mark in place of a tier prefix.
        assertTrue(cikti.contains(satirBasi + "§fHL §7| §fHileci\n"), cikti);
        // Bob is on neither list, so his name stays unchanged.
        assertTrue(cikti.contains(satirBasi + "Bob\n"), cikti);
    }

    @Test
    void isimlerTierOnekiVeHileliIsaretiAlir() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            String cikti = calistir(oyun, "isimler");
            oneklerDogru(cikti, "[İsim] ");
            // The local player Ben gets no prefix.
            assertTrue(cikti.contains("[İsim] Ben\n"), cikti);
        }
    }

    @Test
    void tabListesiAyniOnekleriAlir() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            oneklerDogru(calistir(oyun, "tab"), "[Tab] ");
        }
    }

    @Test
    void yaziEkraniTamKelimeOlarakGecenOyuncununTieriniAlir() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // Checks whole-word matching: xSteve must not match Steve, and text that names no
            // known player stays as it is.
            String cikti = calistir(oyun, "yazi [1] Steve", "yazi xSteve", "yazi Hileci", "yazi Herkes");
            assertTrue(cikti.contains("[Yazı] §3HT2§r §8|§r [1] Steve\n"), cikti);
            assertTrue(cikti.contains("[Yazı] xSteve\n"), cikti);
            // Text displays show tiers only; the cheat list is not consulted there.
            assertTrue(cikti.contains("[Yazı] Hileci\n"), cikti);
            assertTrue(cikti.contains("[Yazı] Herkes\n"), cikti);
        }
    }

    @Test
    void ayarlarTierTurleriniVeEtiketleriGizler() throws Exception {
        try (OyunSureci oyun = new OyunSureci()) {
            // With ltGoster off, the low tier disappears but the high tier and the cheat mark
            // remain.
            oyun.yapilandirma("{\"apiUrl\":\"" + oyun.adres() + "/tierler\",\"ltGoster\":false}");
            String cikti = calistir(oyun, "isimler", "tab");
            assertTrue(cikti.contains("[İsim] §3HT2§r §8|§r Steve\n"), cikti);
            assertTrue(cikti.contains("[İsim] Alex\n"), cikti);
            assertTrue(cikti.contains("[Tab] Alex\n"), cikti);
            assertTrue(cikti.contains("[İsim] §fHL §7| §fHileci\n"), cikti);

            // With etiketleriGoster off, tier and cheat prefixes are gone from names, tab entries
            // and text displays alike.
            oyun.yapilandirma("{\"apiUrl\":\"" + oyun.adres() + "/tierler\",\"etiketleriGoster\":false}");
            cikti = calistir(oyun, "isimler", "tab", "yazi Steve");
            assertTrue(cikti.contains("[İsim] Steve\n") && cikti.contains("[İsim] Hileci\n"), cikti);
            assertTrue(cikti.contains("[Tab] Steve\n") && cikti.contains("[Yazı] Steve\n"), cikti);
        }
    }
}
