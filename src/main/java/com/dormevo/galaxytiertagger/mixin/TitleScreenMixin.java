package com.dormevo.galaxytiertagger.mixin;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.guncelleme.GuncellemeUyariEkrani;
import com.dormevo.galaxytiertagger.guncelleme.ModrinthGuncellemeSistemi;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Ana menü açılışında güncelleme kontrolü başlatan Mixin.
 * Menü tamamen yüklendikten sonra güncelleme uyarı ekranını gösterir.
 */
@Mixin(class_442.class)
public abstract class TitleScreenMixin extends class_437 {
    
    /**
     * Static, so the update check starts once per game run no matter how often the title screen is
     * rebuilt.
     */
    @Unique
    private static boolean guncellemeKontrolBaslatildi = false;
    
    /**
     * Also static; once cleared, the update screen is not considered again for the rest of the
     * session.
     */
    @Unique
    private static boolean ilkAcilis = true;
    
    /**
     * Per instance, so a newly built title screen restarts the 20-tick wait.
     */
    @Unique
    private int gecikme = 0;
    
    protected TitleScreenMixin(class_2561 title) {
        super(title);
    }
    
    /**
     * Menü açıldığında güncelleme kontrolünü başlatır.
     */
    @Inject(method = "method_25426()V", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        if (!guncellemeKontrolBaslatildi) {
            guncellemeKontrolBaslatildi = true;
            GalaxyTierTagger.LOGGER.debug("Güncelleme kontrolü başlatılıyor...");
            ModrinthGuncellemeSistemi.guncellemeKontrolEt();
        }
    }
    
    /**
     * Her tick'te güncelleme sonucunu kontrol eder.
     */
    @Inject(method = "method_25393()V", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        // Güncelleme ekranı zaten gösterildiyse tekrar gösterme
        if (ModrinthGuncellemeSistemi.isEkranGosterildi()) {
            return;
        }
        
        // Sadece ilk açılışta kontrol et
        if (!ilkAcilis) {
            return;
        }
        
        // Güncelleme kontrolü tamamlandı mı?
        if (!ModrinthGuncellemeSistemi.isKontrolEdildi()) {
            return;
        }
        
        // Güncelleme var mı?
        if (!ModrinthGuncellemeSistemi.isGuncellemeVar()) {
            // With no update, clearing the flag makes later ticks stop at the earlier check.
            ilkAcilis = false;
            return;
        }
        
        // Yaklaşık 1 saniye (20 tick) bekle - menü tamamen yüklensin
        gecikme++;
        if (gecikme < 20) {
            return;
        }
        
        // Güncelleme var! Ama zaten başka bir ekrandaysak gösterme
        class_310 client = class_310.method_1551();
        // Returns without clearing ilkAcilis, so the screen is tried again next tick. The wait is
        // already over, so it shows as soon as the title screen is current again.
        if (client.field_1755 != null && !(client.field_1755 instanceof class_442)) {
            return;
        }
        
        // Güncelleme uyarı ekranını göster
        GalaxyTierTagger.LOGGER.info("Güncelleme uyarı ekranı gösteriliyor...");
        // Cleared before opening the new screen so following ticks do not open it again.
        ilkAcilis = false;
        client.method_1507(new GuncellemeUyariEkrani(
            (class_442)(Object)this
        ));
    }
}
