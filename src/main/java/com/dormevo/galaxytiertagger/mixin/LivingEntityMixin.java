package com.dormevo.galaxytiertagger.mixin;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Canlı entity'ler için placeholder mixin
 * İsim etiketi render için kullanılabilir
 */
@Mixin(class_1309.class)
public class LivingEntityMixin {
    // NOT: Entity isim etiketi zaten PlayerEntityMixin'de işleniyor
    // Bu mixin gerektiğinde genişletilebilir
}
