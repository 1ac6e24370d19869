/*
 * Loads, repairs and saves the mod's settings in galaxytiertagger.json, and maps tier labels to
 * color codes and color names. yukle reads the file with Gson, normalizes color codes, forces the
 * game mode, upgrades old API URLs and old config versions, and writes the file back only when
 * something was upgraded. A missing or unreadable file yields defaults that are saved at once, and
 * an unreadable one is first copied to a backup. Tiers run from LT5 as the lowest to HT1 as the
 * highest, and the color lookups and the rank helper all build keys like "HT3" from a type and a
 * number.
 */
package com.dormevo.galaxytiertagger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * GalaxyTierTagger Yapılandırma
 */
public class ModYapilandirma {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir()
        .resolve("galaxytiertagger.json");
    
    // API yapılandırması
    private static final String YENI_API_URL = "https://tier-verisi.example/raw";
    
    // Eski API URL'leri - varsa migrate et
    private static final String[] ESKI_API_PATTERNS = {
        "api.eski-tier.example",
        "eski-tier.example"
    };
    
    /**
     * Gson writes these public instance fields to the file and reads them back; it skips static
     * fields such as the color maps.
     */
    public String apiUrl = YENI_API_URL;  // Varsayılan API URL
    public String oyunModu = "NethOP";
    
    // Görsel yapılandırma
    public boolean etiketleriGoster = true;
    public boolean otomatikYenileme = true;
    public int yenilemeSuresi = 300; // saniye
    public boolean renkliEtiketler = true;
    public boolean debugMode = false;
    public boolean waitlistBildirimleri = true;
    public boolean ltGoster = true;
    public boolean htGoster = true;
    
    // Renk yapılandırması
    public String isimRenk = "§f";   // Beyaz
    public String ayracRenk = "§8";  // Koyu gri
    
    // Yapılandırma sürümü (migration için)
    public int configVersion = 2;

    // Tier renkleri (düşükten yükseğe doğru sıralı) - Renk Okuma Sistemi
    private static final Map<String, String> TIER_RENKLERI = new HashMap<>();
    /**
     * Holds the same ten keys as TIER_RENKLERI, which the debug log relies on when it looks up
     * both maps for each tier.
     */
    private static final Map<String, String> RENK_ISIMLERI = new HashMap<>();
    
    static {
        TIER_RENKLERI.put("LT5", "§d");  // LT5 - Açık Mor
        TIER_RENKLERI.put("HT5", "§5");  // HT5 - Koyu Mor
        TIER_RENKLERI.put("LT4", "§a");  // LT4 - Yeşil
        TIER_RENKLERI.put("HT4", "§2");  // HT4 - Koyu Yeşil
        TIER_RENKLERI.put("LT3", "§e");  // LT3 - Sarı
        TIER_RENKLERI.put("HT3", "§6");  // HT3 - Altın
        TIER_RENKLERI.put("LT2", "§b");  // LT2 - Turkuaz
        TIER_RENKLERI.put("HT2", "§3");  // HT2 - Koyu Turkuaz
        TIER_RENKLERI.put("LT1", "§c");  // LT1 - Kırmızı
        TIER_RENKLERI.put("HT1", "§4");  // HT1 - Koyu Kırmızı
        
        RENK_ISIMLERI.put("LT5", "Açık Mor");
        RENK_ISIMLERI.put("HT5", "Koyu Mor");
        RENK_ISIMLERI.put("LT4", "Yeşil");
        RENK_ISIMLERI.put("HT4", "Koyu Yeşil");
        RENK_ISIMLERI.put("LT3", "Sarı");
        RENK_ISIMLERI.put("HT3", "Altın");
        RENK_ISIMLERI.put("LT2", "Turkuaz");
        RENK_ISIMLERI.put("HT2", "Koyu Turkuaz");
        RENK_ISIMLERI.put("LT1", "Kırmızı");
        RENK_ISIMLERI.put("HT1", "Koyu Kırmızı");
    }

    public static ModYapilandirma yukle() {
        File configFile = CONFIG_PATH.toFile();
        
        if (configFile.exists()) {
            try {
                String json = Files.readString(CONFIG_PATH, StandardCharsets.UTF_8);
                // Fields missing from the JSON keep the defaults declared above, because Gson
                // builds the object through the no-arg constructor.
                ModYapilandirma config = GSON.fromJson(json, ModYapilandirma.class);
                
                // *** RENK KODU DÜZELTMELERİ ***
                config.isimRenk = fixRenkKodu(config.isimRenk);
                config.ayracRenk = fixRenkKodu(config.ayracRenk);
                
                // Overwritten on every load, whatever the file says. This does not mark the config
                // as migrated, so the file keeps its stored value unless another change triggers a
                // save.
                config.oyunModu = "NethOP";  // Zorla güncelle
                
                // *** MIGRATION MANTIĞI ***
                boolean migrated = migrateApiUrl(config);
                
                // Config versiyonu eski ise migrate et
                if (needsGeneralMigration(config)) {
                    GalaxyTierTagger.LOGGER.info("Config migration yapılıyor...");
                    migrated = true;
                }
                
                if (migrated) {
                    config.kaydet(); // Migrated config'i kaydet
                }
                
                GalaxyTierTagger.LOGGER.info("Yapılandırma dosyası yüklendi");
                GalaxyTierTagger.LOGGER.info("API URL: {}", config.apiUrl);
                
                // Renk bilgilerini logla (debug modunda)
                if (config.debugMode) {
                    logRenkBilgileri();
                }
                
                return config;
            } catch (Exception e) {
                GalaxyTierTagger.LOGGER.error("Yapılandırma yüklenirken hata oluştu", e);
                // The backup is taken before the defaults below overwrite the original file; in
                // the other order the unreadable content would be lost.
                backupCorruptedConfig();
            }
        }
        
        // Varsayılan yapılandırma oluştur
        ModYapilandirma yeniConfig = new ModYapilandirma();
        // Reached both when no file exists and after a load failure; in either case the defaults
        // are written over whatever file is there.
        yeniConfig.kaydet();
        GalaxyTierTagger.LOGGER.info("Yeni yapılandırma dosyası oluşturuldu");
        return yeniConfig;
    }
    
    /**
     * API URL migration - eski URL'leri yeni adrese yönlendir
     */
    private static boolean migrateApiUrl(ModYapilandirma config) {
        // A null or empty URL counts as a migration, so the repaired value gets saved.
        if (config.apiUrl == null || config.apiUrl.isEmpty()) {
            config.apiUrl = YENI_API_URL;
            GalaxyTierTagger.LOGGER.warn("API URL boştu, varsayılan atandı");
            return true;
        }
        
        // Eski URL pattern'lerini kontrol et
        for (String eskiPattern : ESKI_API_PATTERNS) {
            // Matching is a case-insensitive substring test, so any URL containing one of the
            // listed hosts is replaced by the default, whatever its path. The first match ends the
            // loop.
            if (config.apiUrl.toLowerCase().contains(eskiPattern.toLowerCase())) {
                String eskiUrl = config.apiUrl;
                config.apiUrl = YENI_API_URL;
                
                GalaxyTierTagger.LOGGER.info("═══════════════════════════════════════");
                GalaxyTierTagger.LOGGER.info("API URL MİGRATİON YAPILDI!");
                GalaxyTierTagger.LOGGER.info("Eski: {}", eskiUrl);
                GalaxyTierTagger.LOGGER.info("Yeni: {}", config.apiUrl);
                GalaxyTierTagger.LOGGER.info("═══════════════════════════════════════");
                return true;
            }
        }
        return false;
    }
    
    /**
     * Genel migration kontrolü
     */
    private static boolean needsGeneralMigration(ModYapilandirma config) {
        // Config versiyonu eskiyse
        if (config.configVersion < 2) {
            // Raises the version as a side effect, so the save that follows writes version 2 and
            // later loads no longer migrate.
            config.configVersion = 2;
            return true;
        }
        return false;
    }

    public void kaydet() {
        try {
            String json = GSON.toJson(this);
            // Replaces the whole file. Errors are only logged, so callers cannot tell whether the
            // save worked.
            Files.writeString(CONFIG_PATH, json, StandardCharsets.UTF_8);
            GalaxyTierTagger.LOGGER.info("Yapılandırma dosyası kaydedildi");
        } catch (Exception e) {
            GalaxyTierTagger.LOGGER.error("Yapılandırma kaydedilirken hata oluştu", e);
        }
    }
    
    /**
     * Bozuk config dosyasını yedekle
     */
    private static void backupCorruptedConfig() {
        try {
            // The backup sits next to the config and replaces any earlier backup, so only the
            // latest unreadable file is kept.
            Path backupPath = CONFIG_PATH.getParent().resolve(
                "galaxytiertagger.json.backup");
            Files.copy(CONFIG_PATH, backupPath, 
                StandardCopyOption.REPLACE_EXISTING);
            GalaxyTierTagger.LOGGER.warn("Bozuk config yedeklendi: {}", backupPath);
        } catch (Exception e) {
            GalaxyTierTagger.LOGGER.error("Config yedekleme hatası", e);
        }
    }

    /**
     * API URL al - null ve boş kontrolü
     */
    public String getApiUrl() {
        // Repairs the field in memory only; the change reaches disk only when kaydet is next
        // called.
        if (apiUrl == null || apiUrl.isEmpty()) {
            apiUrl = YENI_API_URL;
        }
        return apiUrl;
    }

    /**
     * Tier rengini al
     */
    public String getTierRengi(int tierNumara, String tierType) {
        // With colored labels turned off, every tier gets the same code regardless of its type or
        // number.
        if (!renkliEtiketler) {
            return "§f"; // Beyaz
        }
        
        if (tierType == null || tierType.isEmpty()) {
            tierType = "LT"; // Varsayılan
        }
        
        // The type is upper-cased but the number is used as given. So (2, "lt") gives key "LT2",
        // while (7, "HT") gives "HT7", which is not in the map and falls back to the default.
        String key = tierType.toUpperCase() + tierNumara;
        return TIER_RENKLERI.getOrDefault(key, "§f");
    }
    
    /**
     * Tier renk adını al
     */
    public String getTierRenkAdi(int tierNumara, String tierType) {
        // Unlike getTierRengi, an empty type is not replaced by "LT", so it yields a key like "3"
        // and returns "Bilinmiyor".
        String key = (tierType != null ? tierType.toUpperCase() : "LT") + tierNumara;
        return RENK_ISIMLERI.getOrDefault(key, "Bilinmiyor");
    }

    /**
     * Tier bazında gösterim kontrolü
     */
    public boolean tierGosterilsinMi(String tierType) {
        // A null type hides the tag, while any type other than HT or LT is always shown.
        if (tierType == null) return false;
        if (tierType.equalsIgnoreCase("HT")) return htGoster;
        if (tierType.equalsIgnoreCase("LT")) return ltGoster;
        return true;
    }
    
    /**
     * Debug için renk bilgilerini logla
     */
    private static void logRenkBilgileri() {
        GalaxyTierTagger.LOGGER.info("═══════════════════════════════════════");
        GalaxyTierTagger.LOGGER.info("TIER RENK SİSTEMİ");
        GalaxyTierTagger.LOGGER.info("═══════════════════════════════════════");
        // Index 0 is the lowest and the last index is the highest.
        String[] sira = getTumTierler();
        for (int i = 0; i < sira.length; i++) {
            String key = sira[i];
            String renk = TIER_RENKLERI.get(key);
            String renkAdi = RENK_ISIMLERI.get(key);
            // The first entry, LT5, is marked as the lowest and the last, HT1, as the highest;
            // every other entry gets an empty marker.
            String pozisyon = (i == 0) ? "← En düşük" : (i == sira.length - 1) ? "← EN YÜKSEK" : "";
            GalaxyTierTagger.LOGGER.info("{}: {} ({}) {}", key, renk, renkAdi, pozisyon);
        }
        GalaxyTierTagger.LOGGER.info("═══════════════════════════════════════");
    }
    
    /**
     * Renk kodu düzeltme - yanlış formatları düzelt
     */
    private static String fixRenkKodu(String renkKodu) {
        // Null or empty falls back to the default. A value already starting with § is returned
        // untouched, and anything else only gets the two replacements below, so text such as "f"
        // comes back unchanged.
        if (renkKodu == null || renkKodu.isEmpty()) {
            return "§f"; // Varsayılan beyaz
        }
        
        // Zaten doğru formatta mı?
        if (renkKodu.startsWith("§")) {
            return renkKodu;
        }
        
        // Yaygın yanlış formatları düzelt
        return renkKodu
            .replace("Â§", "§")    // UTF-8 encoding hatası
            .replace("\uFFFD", "§");  // Bozuk karakter
    }
    
    /**
     * LT/HT Sıralaması için tier listesi
     */
    public static String[] getTumTierler() {
        // Builds a new array on each call, so a caller can modify it without affecting other
        // callers.
        return new String[]{"LT5", "HT5", "LT4", "HT4", "LT3", "HT3", "LT2", "HT2", "LT1", "HT1"};
    }
    
    /**
     * Belirli bir tier'ın sıralamadaki yerini bul
     * 0 = En düşük LT5, 9 = En yüksek HT1
     */
    public static int getTierSirasi(String tierType, int tierNumara) {
        // tierType must be non-null. It is upper-cased, so ("ht", 3) builds "HT3" and returns 5.
        String key = tierType.toUpperCase() + tierNumara;
        String[] tumTierler = getTumTierler();
        for (int i = 0; i < tumTierler.length; i++) {
            if (tumTierler[i].equals(key)) {
                return i;
            }
        }
        // Any key outside the ten listed, such as "HT6", returns -1.
        return -1;
    }
}
