package com.dormevo.galaxytiertagger.mixin;

import net.minecraft.class_1686;

import org.spongepowered.asm.mixin.Mixin;

/**
 * İksir entity'si için placeholder mixin
 * Gelecek özellikler için ayrıldı
 */
@Mixin(class_1686.class)
public class PotionEntityMixin {
    // İksir entity metodları buraya eklenebilir
}
