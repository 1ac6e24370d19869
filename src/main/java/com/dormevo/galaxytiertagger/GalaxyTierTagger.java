/*
 * Starts the client mod: loads the configuration, builds the tier, match and waitlist managers,
 * pulls tier data once, then registers a per-tick timer and the client command. Other code reaches
 * the instance and its managers through the static getInstance and the getters, so it depends on
 * onInitializeClient having run first. Periodic work is driven only by client ticks, with separate
 * counters for the tier refresh and the waitlist check.
 */
package com.dormevo.galaxytiertagger;

import com.dormevo.galaxytiertagger.guncelleme.WaitlistBildirimYoneticisi;
import com.dormevo.galaxytiertagger.komut.GalaxyTierKomudu;
import com.dormevo.galaxytiertagger.uyumluluk.SurumBagimsizYardimci;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GalaxyTierTagger - Ana Mod Sınıfı
 */
public class GalaxyTierTagger implements ClientModInitializer {
    
    public static final String MOD_ID = "galaxytiertagger";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    private static volatile GalaxyTierTagger instance;
    
    private ModYapilandirma yapilandirma;
    private TierYoneticisi tierYoneticisi;
    private MacYoneticisi macYoneticisi;
    private WaitlistBildirimYoneticisi waitlistBildirimYoneticisi;
    
    @Override
    public void onInitializeClient() {
        try {
            // Assigned before anything that can throw, so if a later step fails, getInstance still
            // returns this object, but any manager not yet built stays null.
            instance = this;
            
            LOGGER.info("GalaxyTierTagger başlatılıyor...");
            
            // Sürüm bilgisini logla
            if (SurumBagimsizYardimci.surumDestekleniyor()) {
                LOGGER.info("Minecraft sürümü: {}", SurumBagimsizYardimci.getMinecraftSurumu());
            }

            // Yapılandırmayı yükle
            yapilandirma = ModYapilandirma.yukle();
            if (yapilandirma == null) {
                LOGGER.error("FATAL: Yapılandırma yüklenemedi!");
                // The fallback uses in-memory defaults only; nothing is written to disk here.
                yapilandirma = new ModYapilandirma();
            }
            
            // Yöneticileri başlat
            tierYoneticisi = new TierYoneticisi(yapilandirma);
            macYoneticisi = new MacYoneticisi();
            waitlistBildirimYoneticisi = new WaitlistBildirimYoneticisi();
            
            // Verileri yenile
            tierYoneticisi.verileriYenile();
            
            // Event yöneticilerini kaydet
            eventYoneticileriniKaydet();
            
            // Komutları kaydet
            ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> 
                GalaxyTierKomudu.kaydet(dispatcher)
            );
            
            LOGGER.info("✓ GalaxyTierTagger başarıyla yüklendi!");
            
        } catch (Throwable t) {
            LOGGER.error("FATAL: Mod başlatma hatası", t);
        }
    }
    
    /**
     * Event yöneticilerini kaydet
     */
    private void eventYoneticileriniKaydet() {
        try {
            // Otomatik yenileme ve waitlist kontrolü için tick event
            final int YENILEME_SURESI = 20 * yapilandirma.yenilemeSuresi; // saniye, varsayılan 5 dakika
            final int WAITLIST_KONTROL_SURESI = 20 * 20; // 20 saniye
            // Single-element arrays serve as counters the lambda can update, because captured
            // locals must be effectively final.
            final int[] tickSayaci = {0};
            final int[] waitlistTickSayaci = {0};
            
            ClientTickEvents.END_CLIENT_TICK.register(client -> {
                try {
                    // Client hazır mı kontrol et
                    if (client == null || client.field_1687 == null || yapilandirma == null) {
                        return;
                    }
                    
                    // Otomatik yenileme
                    if (yapilandirma.otomatikYenileme && tierYoneticisi != null) {
                        // The counter only grows while auto refresh is enabled, so turning it off
                        // pauses the count instead of resetting it.
                        tickSayaci[0]++;
                        if (tickSayaci[0] >= YENILEME_SURESI) {
                            LOGGER.debug("Otomatik yenileme tetiklendi");
                            tierYoneticisi.verileriYenile();
                            tickSayaci[0] = 0;
                        }
                    }
                    
                    // Waitlist bildirimleri
                    if (waitlistBildirimYoneticisi != null) {
                        waitlistTickSayaci[0]++;
                        if (waitlistTickSayaci[0] >= WAITLIST_KONTROL_SURESI) {
                            waitlistBildirimYoneticisi.kontrolEtVeBildirimGoster();
                            waitlistTickSayaci[0] = 0;
                        }
                    }
                    
                } catch (Exception e) {
                    // If verileriYenile throws, the reset after it is skipped and the counter
                    // stays at the threshold, so the refresh is retried on the next tick; the
                    // waitlist check is also skipped for that tick.
                    LOGGER.debug("Tick event hatası (sessizce atlandı)", e);
                }
            });
            
        } catch (Exception e) {
            LOGGER.error("Event kayıt hatası", e);
        }
    }
    
    // Getter metodları
    public static GalaxyTierTagger getInstance() {
        return instance;
    }
    
    public ModYapilandirma getYapilandirma() {
        return yapilandirma;
    }
    
    public TierYoneticisi getTierYoneticisi() {
        return tierYoneticisi;
    }
    
    public MacYoneticisi getMacYoneticisi() {
        return macYoneticisi;
    }
    
    public WaitlistBildirimYoneticisi getWaitlistBildirimYoneticisi() {
        return waitlistBildirimYoneticisi;
    }
}
