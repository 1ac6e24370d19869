/*
 * Passes each message given to class_338.method_1812 on to MacTakipcisi.sohbetMesajiIsle.
 */
package com.dormevo.galaxytiertagger.mixin;

import com.dormevo.galaxytiertagger.MacTakipcisi;

import net.minecraft.class_2561;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Sohbet mesajlarını dinleyen mixin
 */
@Mixin(class_338.class)
public class ChatMixin {
    
    /**
     * Injected at HEAD without cancelling, so the handler sees each message before the method body
     * runs, and the method still proceeds normally.
     */
    @Inject(
        method = "method_1812(Lnet/minecraft/class_2561;)V",
        at = @At("HEAD")
    )
    private void mesajAlindi(class_2561 message, CallbackInfo ci) {
        // Mesajı MacTakipcisi'ne gönder
        MacTakipcisi.sohbetMesajiIsle(message);
    }
}
