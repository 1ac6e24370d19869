/*
 * Rewrites the text passed to class_327.method_1728 inside class_8138.class_8141.method_49057,
 * adding a tier tag when the text contains, as a whole word, the name of a player in the current
 * world. It scans the world's players in iteration order and checks only the first occurrence of
 * each name through eslesmeGecersiz. It returns at the first player whose tier is found and shown.
 * Unlike the name and tab list mixins it does no cheat check, and any failure returns the text
 * unchanged.
 */
package com.dormevo.galaxytiertagger.mixin;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.ModYapilandirma;
import com.dormevo.galaxytiertagger.TierYoneticisi;
import com.dormevo.galaxytiertagger.api.model.OyuncuBilgi;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5348;
import net.minecraft.class_638;
import net.minecraft.class_8138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * TextDisplay entity'lerini (Hologramlar) modifiye eden mixin.
 */
@Mixin(class_8138.class_8141.class)
public class TextDisplayEntityMixin {

    @ModifyArg(
            method = "method_49057(Lnet/minecraft/class_2561;I)Lnet/minecraft/class_8113$class_8123$class_8125;",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_327;method_1728(Lnet/minecraft/class_5348;I)Ljava/util/List;"
            ),
            index = 0
    )
    public class_5348 tierEkleTextDisplay(class_5348 original) {
        try {
            // A value that is not a class_2561 throws here, and the catch returns it unchanged.
            class_2561 text = (class_2561) original;

            String stringText = text.getString();

            // Gereksiz işlemleri en başta filtrele (Performans için kritik)
            if (stringText.isBlank()) return original;

            // İstemci ve dünya nesnelerini al
            class_310 client = class_310.method_1551();
            class_638 world = client.field_1687;
            
            // Without a loaded world there are no players to match, so the text passes through
            // unchanged.
            if (world == null) return original;

            GalaxyTierTagger instance = GalaxyTierTagger.getInstance();
            if (instance == null) return original;

            ModYapilandirma config = instance.getYapilandirma();
            if (config == null || !config.etiketleriGoster) return original;

            TierYoneticisi tierYoneticisi = instance.getTierYoneticisi();

            // Oyuncuları döngüye al
            for (class_1657 player : world.method_18456()) {
                String oyuncuAdi = player.method_5477().getString();
                
                // String eşleşmesi ve bütünlük kontrolü
                int index = stringText.indexOf(oyuncuAdi);
                
                // eslesmeGecersiz için isim uzunluğunu kullanıyoruz
                if (!eslesmeGecersiz(stringText, index, oyuncuAdi.length())) {
                    
                    // A name that matches but has no tier, or whose tier type is hidden, does not
                    // end the loop; the next player is tried.
                    Optional<OyuncuBilgi> tierOpt = tierYoneticisi.oyuncuTierBul(oyuncuAdi);
                    
                    if (tierOpt.isPresent()) {
                        OyuncuBilgi bilgi = tierOpt.get();
                        
                        if (config.tierGosterilsinMi(bilgi.tierType)) {
                            // As in the other mixins, a non-numeric tier throws, and the catch
                            // returns the original text.
                            String tierRenk = config.getTierRengi(Integer.parseInt(bilgi.tier), bilgi.tierType);
                            // ayracRenk is used directly here, without the §7 fallback that the
                            // other two mixins apply.
                            String ayracRenk = config.ayracRenk;
                            
                            String tierPrefix = tierRenk + bilgi.tierType.toUpperCase() + bilgi.tier + "§r " + ayracRenk + "|§r ";
                            
                            if (config.debugMode) {
                                GalaxyTierTagger.LOGGER.info("[TEXT_DISPLAY] ✓ {} -> {}{}", oyuncuAdi, tierPrefix, text.getString());
                            }
                            
                            // Text nesnesini birleştir
                            return class_2561.method_43470(tierPrefix).method_10852(text);
                        }
                    }
                }
            }

            // Reached when no player name matched with a shown tier.
            return original;

        } catch (Exception e) {
            // Crash engelleme koruması
            GalaxyTierTagger.LOGGER.debug("TextDisplay render hatası", e);
            return original;
        }
    }

    /**
     * Treats a match as invalid when the name was not found or touches a letter or digit on either
     * side. For text "Steve99 wins" and name "Steve", index 0 plus length 5 lands on '9', so the
     * match is rejected. In "[Steve] wins" both neighbours are brackets and the match passes; an
     * underscore also counts as a boundary.
     */
    @Unique
    private boolean eslesmeGecersiz(String stringText, int index, int length) {
        if (index == -1) return true; // Bulunamamış zaten
        
        // Geri kontrolü: ismin önünde harf veya rakam varsa eşleşme geçersiz
        if (index > 0 && Character.isLetterOrDigit(stringText.charAt(index - 1))) {
            return true;
        }
        
        // İleri kontrolü: ismin ardında harf veya rakam varsa eşleşme geçersiz
        if (index + length < stringText.length() && Character.isLetterOrDigit(stringText.charAt(index + length))) {
            return true;
        }
        
        return false;
    }
}
