/*
 * Keeps two in-memory lookups keyed by lower-cased player name: tier entries and a flagged-player
 * list. Both are refreshed in the background and read by the label and query methods.
 * verileriYenile lets one refresh run at a time. On a CompletableFuture worker it fetches tier
 * data from the configured apiUrl, then the flagged list from HILE_URL. Each cache is replaced by
 * building a fresh map, merging it in and trimming stale keys. tierEtiketiOlustur turns a name
 * into a coloured prefix label, checking the flagged list before tiers, and every lookup here
 * lower-cases its argument to match the stored keys.
 */
package com.dormevo.galaxytiertagger;

import com.dormevo.galaxytiertagger.api.TierServisi;
import com.dormevo.galaxytiertagger.api.model.ApiYanit;
import com.dormevo.galaxytiertagger.api.model.HileliOyuncu;
import com.dormevo.galaxytiertagger.api.model.HileliYanit;
import com.dormevo.galaxytiertagger.api.model.OyuncuBilgi;
import com.dormevo.galaxytiertagger.api.model.TierVeri;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class TierYoneticisi {

    // Hileli oyuncu listesi URL'si
    private static final String HILE_URL = System.getProperty("galaxytiertagger.hileUrl", "https://gist.example/hileli-liste/raw");

    private final ModYapilandirma yapilandirma;
    private final TierServisi tierServisi;
    /**
     * Concurrent maps, because the refresh worker writes them while other threads read them.
     */
    private final Map<String, OyuncuBilgi> tierOnbellek;
    private final Map<String, HileliOyuncu> hileliOnbellek;
    /**
     * True while a refresh is in flight; set by compareAndSet in verileriYenile and cleared in its
     * finally block.
     */
    private final AtomicBoolean yukleniyor = new AtomicBoolean(false);
    private final AtomicInteger ltOyuncuSayisi = new AtomicInteger(0);
    private final AtomicInteger htOyuncuSayisi = new AtomicInteger(0);

    public TierYoneticisi(ModYapilandirma yapilandirma) {
        this.yapilandirma = yapilandirma;
        this.tierServisi = new TierServisi();
        this.tierOnbellek = new ConcurrentHashMap<>();
        this.hileliOnbellek = new ConcurrentHashMap<>();
    }

    public void verileriYenile() {
        // A call made while a refresh is running returns at once; nothing is queued or repeated.
        if (!yukleniyor.compareAndSet(false, true)) {
            return;
        }

        // The caller does not wait; any exception inside is logged rather than propagated.
        CompletableFuture.runAsync(() -> {
            try {
                // 1. Tier verilerini çek
                if (yapilandirma != null && yapilandirma.apiUrl != null) {
                    ApiYanit yanit = tierServisi.tierleriFetchEt(yapilandirma.apiUrl);
                    // A response with ok false or no tiers array leaves the tier cache exactly as
                    // it was.
                    if (yanit != null && yanit.ok && yanit.data != null && yanit.data.tiers != null) {
                        processTierData(yanit);
                    }
                }

                // 2. Hileli listeyi çek
                HileliYanit hileliYanit = tierServisi.hileleriFetchEt(HILE_URL);
                // A null players array keeps the old flagged list. An empty array clears it,
                // because retainAll is then given an empty key set.
                if (hileliYanit != null && hileliYanit.players != null) {
                    Map<String, HileliOyuncu> yeniListe = new HashMap<>();
                    for (HileliOyuncu oyuncu : hileliYanit.players) {
                        if (oyuncu.minecraftNick != null) {
                            // Nicks differing only in case collapse to one key, and the later
                            // record wins.
                            yeniListe.put(oyuncu.minecraftNick.toLowerCase(), oyuncu);
                        }
                    }
                    // Merge first, then trim, so readers never see an empty map mid-refresh. For
                    // example, old keys {a,b} and new keys {b,c} give {a,b,c} after putAll and
                    // {b,c} after retainAll.
                    hileliOnbellek.putAll(yeniListe);
                    hileliOnbellek.keySet().retainAll(yeniListe.keySet());
                }
            } catch (Exception e) {
                GalaxyTierTagger.LOGGER.error("Veri yenileme hatası", e);
            } finally {
                // Cleared even when a fetch throws, otherwise no later refresh could start.
                yukleniyor.set(false);
            }
        });
    }

    private void processTierData(ApiYanit yanit) {
        // Built aside, then merged in and trimmed, so readers never see an empty or partial cache.
        Map<String, OyuncuBilgi> yeniOnbellek = new HashMap<>();
        int ltSayisi = 0;
        int htSayisi = 0;
        for (TierVeri tierVeri : yanit.data.tiers) {
            if (tierVeri == null || tierVeri.players == null)
                continue;
            for (OyuncuBilgi oyuncu : tierVeri.players) {
                if (oyuncu == null || oyuncu.name == null)
                    continue;
                // Defaults are written into the response objects themselves: a missing tierType
                // becomes "LT", and a missing tier takes the group number as text, e.g. group 3
                // gives "3".
                if (oyuncu.tierType == null)
                    oyuncu.tierType = "LT";
                if (oyuncu.tier == null)
                    oyuncu.tier = String.valueOf(tierVeri.tier);

                // Types other than HT or LT are counted in neither total but are still cached.
                if (oyuncu.tierType.equalsIgnoreCase("HT"))
                    htSayisi++;
                else if (oyuncu.tierType.equalsIgnoreCase("LT"))
                    ltSayisi++;

                // A name that appears in two groups keeps the entry from the later group.
                yeniOnbellek.put(oyuncu.name.toLowerCase(), oyuncu);
            }
        }
        tierOnbellek.putAll(yeniOnbellek);
        tierOnbellek.keySet().retainAll(yeniOnbellek.keySet());
        // Counters are set only after the cache swap, from this parse alone.
        ltOyuncuSayisi.set(ltSayisi);
        htOyuncuSayisi.set(htSayisi);
    }

    /**
     * Returns "" for a null or empty name, and the bare name when labels are off. A flagged name
     * gets the HL prefix. With no entry, or a type the config hides, the result is isimRenk plus
     * the name. Otherwise it returns the tier colour, upper-cased type, tier, a separator and the
     * name; e.g. type "ht", tier "2" gives tierRenk + "HT2 §r §7| §f" + name.
     */
    public String tierEtiketiOlustur(String oyuncuAdi) {
        if (oyuncuAdi == null || oyuncuAdi.isEmpty())
            return "";
        if (yapilandirma == null || !yapilandirma.etiketleriGoster)
            return oyuncuAdi;

        // Öncelik hilelide
        if (hileliOnbellek.containsKey(oyuncuAdi.toLowerCase())) {
            return "§fHL §7| §f" + oyuncuAdi;
        }

        Optional<OyuncuBilgi> tierBilgi = Optional.ofNullable(tierOnbellek.get(oyuncuAdi.toLowerCase()));

        if (tierBilgi.isEmpty()) {
            return yapilandirma.isimRenk + oyuncuAdi;
        }

        OyuncuBilgi bilgi = tierBilgi.get();
        if (!yapilandirma.tierGosterilsinMi(bilgi.tierType)) {
            return yapilandirma.isimRenk + oyuncuAdi;
        }

        try {
            // The tier must parse as an int. A value like "2a" throws here, and the catch returns
            // the bare name with no colour.
            int tierNumara = Integer.parseInt(bilgi.tier);
            String tierRenk = yapilandirma.getTierRengi(tierNumara, bilgi.tierType);
            String ayracRenk = "§7";
            String isimRenk = "§f";
            return tierRenk + bilgi.tierType.toUpperCase() + bilgi.tier + " §r " + ayracRenk + "| " + isimRenk
                    + oyuncuAdi;
        } catch (Exception e) {
            return oyuncuAdi;
        }
    }

    public boolean isHileli(String name) {
        return name != null && hileliOnbellek.containsKey(name.toLowerCase());
    }

    public HileliOyuncu getHileliBilgi(String name) {
        return name == null ? null : hileliOnbellek.get(name.toLowerCase());
    }

    /**
     * Returns the live map, not a copy, so callers see later refreshes and any change they make
     * alters the cache.
     */
    public Map<String, HileliOyuncu> getHileliOnbellek() {
        return hileliOnbellek;
    }

    public Map<String, OyuncuBilgi> getTierOnbellek() {
        return tierOnbellek;
    }

    public Optional<OyuncuBilgi> oyuncuTierBul(String oyuncuAdi) {
        // Unlike the other lookups there is no null check, so a null name throws
        // NullPointerException.
        return Optional.ofNullable(tierOnbellek.get(oyuncuAdi.toLowerCase()));
    }

    public boolean hasTier(String name) {
        return name != null && tierOnbellek.containsKey(name.toLowerCase());
    }

    public boolean isYukleniyor() {
        return yukleniyor.get();
    }
}
