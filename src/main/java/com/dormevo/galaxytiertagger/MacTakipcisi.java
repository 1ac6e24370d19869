package com.dormevo.galaxytiertagger;

import com.dormevo.galaxytiertagger.api.model.OyuncuBilgi;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_642;

/**
 * Maç Takipçisi
 * Oyun içindeki sohbet mesajlarını okuyarak kimin galip veya mağlup olduğunu anlar.
 * Stray sunucusuna özel olarak optimize edilmiştir.
 */
public class MacTakipcisi {

    // Stray ölüm mesajı regex'i
    // Format: "[Ölen Oyuncu Adı] was defeated by [Katil Adı] (Opsiyonel Sınıf Bilgisi)"
    // Grup 1: Ölen Oyuncu Adı (A-Z a-z 0-9 _)
    // Grup 2: Katil Adı
    private static final Pattern STRAY_OLUM_REGEXI = Pattern.compile(".*\\b(\\w+)\\s+was defeated by\\s+.*\\b(\\w+)\\s+\\(.*\\)");

    /**
     * Sohbet mesajını işle
     * @param text Sohbet mesajı bileşeni
     */
    public static void sohbetMesajiIsle(class_2561 text) {
        // Greedy ".*" before each group makes both groups take the last word before their anchor.
        // Example: "[Red] Steve was defeated by [Blue] Alex (Archer)" gives Steve and Alex. A line
        // with no "(...)" part does not match.
        if (text == null) return;
        
        class_310 client = class_310.method_1551();
        // A null field_1724 means there is no local player name to compare against, so nothing is
        // recorded.
        if (client.field_1724 == null) return;

        // Sadece Stray sunucusunda çalıştır
        if (!isStrayServer(client)) return;

        String mesaj = text.getString();

        // Stray ölüm mesaj formatını kontrol et
        Matcher matcher = STRAY_OLUM_REGEXI.matcher(mesaj);
        if (matcher.find()) {
            String oluOyuncu = matcher.group(1); // Ölen kişi
            String katilOyuncu = matcher.group(2); // Öldüren kişi
            
            String yerelOyuncu = client.field_1724.method_5477().getString();
            
            // KATİL SENSEN -> GALİBİYET
            if (katilOyuncu.equalsIgnoreCase(yerelOyuncu) && !oluOyuncu.equalsIgnoreCase(yerelOyuncu)) {
                galibiyetKaydet(oluOyuncu);
            }
            
            // ÖLEN SENSEN -> MAĞLUBİYET
            if (oluOyuncu.equalsIgnoreCase(yerelOyuncu) && !katilOyuncu.equalsIgnoreCase(yerelOyuncu)) {
                maglubiyetKaydet(katilOyuncu);
            }
        }
    }

    /**
     * Stray sunucusunda olup olmadığımızı kontrol et
     */
    private static boolean isStrayServer(class_310 client) {
        class_642 serverInfo = client.method_1558();
        if (serverInfo == null) return false;
        
        String ip = serverInfo.field_3761.toLowerCase();
        // Substring match, so any address containing "stray.gg" counts, subdomains included.
        return ip.contains("stray.gg");
    }

    /**
     * Galibiyet kaydet
     */
    private static void galibiyetKaydet(String oyuncuAdi) {
        TierYoneticisi ty = GalaxyTierTagger.getInstance().getTierYoneticisi();
        Optional<OyuncuBilgi> bilgi = ty.oyuncuTierBul(oyuncuAdi);

        bilgi.ifPresent(b -> {
            // The label is the type and number joined, e.g. "HT" + 3 → "HT3". The same form is
            // used as the key in MacVerisi. Players without a tier entry record nothing and show
            // no message.
            String tierLabel = b.tierType + b.tier;
            GalaxyTierTagger.getInstance().getMacYoneticisi().galibiyetEkle(tierLabel);
            
            class_310.method_1551().field_1705.method_1743().method_1812(
                class_2561.method_43470("§6[Galaxy] §a" + tierLabel + " §7oyuncusuna karşı galibiyet kazandın!")
            );
        });
    }

    /**
     * Mağlubiyet kaydet
     */
    private static void maglubiyetKaydet(String oyuncuAdi) {
        TierYoneticisi ty = GalaxyTierTagger.getInstance().getTierYoneticisi();
        Optional<OyuncuBilgi> bilgi = ty.oyuncuTierBul(oyuncuAdi);

        bilgi.ifPresent(b -> {
            String tierLabel = b.tierType + b.tier;
            GalaxyTierTagger.getInstance().getMacYoneticisi().maglubiyetEkle(tierLabel);
            
            class_310.method_1551().field_1705.method_1743().method_1812(
                class_2561.method_43470("§6[Galaxy] §c" + tierLabel + " §7oyuncusuna karşı mağlup oldun.")
            );
        });
    }
}
