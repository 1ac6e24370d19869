/*
 * Prefixes the text returned by class_1657.method_5476 with a fixed HL tag when TierYoneticisi
 * lists the player's name as a cheater, or otherwise with a colored tier tag if the config shows
 * that tier type. It reads the GalaxyTierTagger singleton and its config on every call. The
 * returned value is left unchanged when tags are off, when nothing applies, or when any exception
 * occurs.
 */
package com.dormevo.galaxytiertagger.mixin;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.ModYapilandirma;
import com.dormevo.galaxytiertagger.TierYoneticisi;
import com.dormevo.galaxytiertagger.api.model.OyuncuBilgi;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

    @Inject(method = "method_5476()Lnet/minecraft/class_2561;", at = @At("RETURN"), cancellable = true)
    public void tierEkle(CallbackInfoReturnable<class_2561> cir) {
        try {
            GalaxyTierTagger instance = GalaxyTierTagger.getInstance();
            if (instance == null) return;

            ModYapilandirma config = instance.getYapilandirma();
            if (config == null || !config.etiketleriGoster) return;

            class_1657 player = (class_1657) (Object) this;
            
            String oyuncuAdi = player.method_5477().getString();
            
            TierYoneticisi tierYoneticisi = instance.getTierYoneticisi();

            String prefix = "";

            // Hileli mi?
            if (tierYoneticisi.isHileli(oyuncuAdi)) {
                // The cheat check wins over any tier, so a listed cheater never shows a tier tag.
                prefix = "§fHL §7| §f";
            } else {
                // Tier var mı?
                Optional<OyuncuBilgi> tierOpt = tierYoneticisi.oyuncuTierBul(oyuncuAdi);

                if (tierOpt.isPresent()) {
                    OyuncuBilgi bilgi = tierOpt.get();
                    
                    if (config.tierGosterilsinMi(bilgi.tierType)) {
                        // Integer.parseInt has no local catch here; a non-numeric tier throws, and
                        // the outer catch leaves the name without a prefix.
                        String tierRenk = config.getTierRengi(Integer.parseInt(bilgi.tier), bilgi.tierType);
                        String ayracRenk = config.ayracRenk != null ? config.ayracRenk : "§7";
                        
                        // For tierType "lt", tier "2" and a null ayracRenk, this builds the tier
                        // color + "LT2§r §7|§r ". Each §r resets formatting so the tier color does
                        // not run into the separator or the name.
                        prefix = tierRenk + bilgi.tierType.toUpperCase() + bilgi.tier + "§r " + ayracRenk + "|§r ";
                    }
                }
            }

            if (!prefix.isEmpty()) {
                class_2561 original = cir.getReturnValue();
                cir.setReturnValue(class_2561.method_43470(prefix).method_10852(original));
            }
        } catch (Exception e) {
            // Çökmeyi önlemek için yalnızca debug seviyesinde logla
            GalaxyTierTagger.LOGGER.debug("DisplayName hatası", e);
        }
    }
}
