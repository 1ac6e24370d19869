package com.dormevo.galaxytiertagger.guncelleme;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.ModYapilandirma;
import com.dormevo.galaxytiertagger.api.TierServisi;
import com.dormevo.galaxytiertagger.api.model.WaitlistDurumu;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Waitlist durumunu okur: açıldığında bir kez bildirir, /waitlist kontrol ile durumu gösterir.
 */
public class WaitlistBildirimYoneticisi {

    // Waitlist durum belgesinin URL'si
    private static final String WAITLIST_URL = System.getProperty("galaxytiertagger.waitlistUrl", "https://gist.example/waitlist-durumu/raw");

    private final TierServisi tierServisi = new TierServisi();
    /**
     * Whether the previous successful read found the waitlist open; the first check counts as closed.
     */
    private volatile boolean oncekiAcik = false;

    /**
     * Reads the state off the client thread and sends one notice when the waitlist has opened since the previous
     * read. A failed read changes nothing; finding it closed re-arms the notice.
     */
    public void kontrolEtVeBildirimGoster() {
        ModYapilandirma yapilandirma = GalaxyTierTagger.getInstance().getYapilandirma();
        if (yapilandirma == null || !yapilandirma.waitlistBildirimleri) {
            return;
        }
        CompletableFuture.runAsync(() -> {
            WaitlistDurumu durum = tierServisi.waitlistFetchEt(WAITLIST_URL);
            if (durum == null) {
                return;
            }
            if (durum.enabled && !oncekiAcik) {
                mesajGonder("§a§l[Galaxy Tierlist] §aWaitlist açıldı! §7Test için sıraya girebilirsin.");
            }
            oncekiAcik = durum.enabled;
        });
    }

    /**
     * Always answers in chat: the current state, or a red line when it cannot be read.
     */
    public void manuelKontrolEt() {
        CompletableFuture.runAsync(() -> {
            WaitlistDurumu durum = tierServisi.waitlistFetchEt(WAITLIST_URL);
            if (durum == null) {
                mesajGonder("§c§l[Galaxy Tierlist] §cWaitlist durumu alınamadı!");
                return;
            }
            mesajGonder("§6§l[Galaxy Tierlist] §7Waitlist: " + (durum.enabled ? "§aAÇIK" : "§cKAPALI")
                    + " §7(Son değişiklik: §f" + durum.lastUpdated + " §7- §f" + durum.updatedBy + "§7)");
        });
    }

    private static void mesajGonder(String mesaj) {
        class_310 client = class_310.method_1551();
        client.execute(() -> client.field_1705.method_1743().method_1812(class_2561.method_43470(mesaj)));
    }
}
