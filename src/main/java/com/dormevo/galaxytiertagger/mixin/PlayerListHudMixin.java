/*
 * Applies the same cheat-or-tier prefix rule as the player name mixin to the text that
 * class_355.method_1918 returns for each class_640 entry. The name is taken from the entry through
 * ProfilYardimci.getAdi. Tags are skipped when the singleton or config is missing or
 * etiketleriGoster is off. Any exception is logged at debug level, and the returned value is left
 * as it was.
 */
package com.dormevo.galaxytiertagger.mixin;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.ModYapilandirma;
import com.dormevo.galaxytiertagger.TierYoneticisi;
import com.dormevo.galaxytiertagger.api.model.OyuncuBilgi;
import com.dormevo.galaxytiertagger.uyumluluk.ProfilYardimci;

import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Tab listesindeki isimleri değiştiren mixin
 */
@Mixin(class_355.class)
public class PlayerListHudMixin {

    @Inject(method = "method_1918(Lnet/minecraft/class_640;)Lnet/minecraft/class_2561;", at = @At("RETURN"), cancellable = true)
    public void tierEkle(class_640 entry, CallbackInfoReturnable<class_2561> cir) {
        try {
            GalaxyTierTagger instance = GalaxyTierTagger.getInstance();
            if (instance == null) return;

            ModYapilandirma config = instance.getYapilandirma();
            if (config == null || !config.etiketleriGoster) return;

            // The lookup key comes from entry.method_2966() through ProfilYardimci, not from the
            // returned text, so styling in that text cannot affect matching.
            String oyuncuAdi = ProfilYardimci.getAdi(entry.method_2966());
            TierYoneticisi tierYoneticisi = instance.getTierYoneticisi();

            String prefix = "";

            // Hileli mi?
            if (tierYoneticisi.isHileli(oyuncuAdi)) {
                prefix = "§fHL §7| §f";
            } else {
                Optional<OyuncuBilgi> tierOpt = tierYoneticisi.oyuncuTierBul(oyuncuAdi);

                if (tierOpt.isPresent()) {
                    OyuncuBilgi bilgi = tierOpt.get();
                    
                    if (config.tierGosterilsinMi(bilgi.tierType)) {
                        // As in the player mixin, a non-numeric tier throws here, and the catch
                        // leaves the entry unprefixed.
                        String tierRenk = config.getTierRengi(Integer.parseInt(bilgi.tier), bilgi.tierType);
                        String ayracRenk = config.ayracRenk != null ? config.ayracRenk : "§7";
                        
                        prefix = tierRenk + bilgi.tierType.toUpperCase() + bilgi.tier + "§r " + ayracRenk + "|§r ";
                    }
                }
            }

            if (!prefix.isEmpty()) {
                class_2561 original = cir.getReturnValue();
                // A null return value is replaced by plain text of the looked-up name, so the
                // result still reads as prefix followed by name.
                if (original == null) {
                    original = class_2561.method_43470(oyuncuAdi);
                }
                
                cir.setReturnValue(class_2561.method_43470(prefix).method_10852(original));
            }
        } catch (Exception e) {
            GalaxyTierTagger.LOGGER.debug("Tab list hatası", e);
        }
    }
}
