/*
 * Counts wins and losses per tier label in two maps, kept as public fields so Gson can read and
 * write them directly.
 */
package com.dormevo.galaxytiertagger;

import java.util.HashMap;
import java.util.Map;

/**
 * MacVerisi - Tier bazlı maç istatistikleri
 */
public class MacVerisi {
    public Map<String, Integer> galibiyetler = new HashMap<>();
    public Map<String, Integer> maglubiyetler = new HashMap<>();

    public void galibiyetEkle(String tier) {
        // A label seen for the first time starts from 0, so the first win against "HT3" stores 1.
        galibiyetler.put(tier, galibiyetler.getOrDefault(tier, 0) + 1);
    }

    public void maglubiyetEkle(String tier) {
        maglubiyetler.put(tier, maglubiyetler.getOrDefault(tier, 0) + 1);
    }

    public int getGalibiyet(String tier) {
        return galibiyetler.getOrDefault(tier, 0);
    }

    public int getMaglubiyet(String tier) {
        return maglubiyetler.getOrDefault(tier, 0);
    }
}
