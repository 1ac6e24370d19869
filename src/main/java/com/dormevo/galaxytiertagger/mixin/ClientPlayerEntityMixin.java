package com.dormevo.galaxytiertagger.mixin;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;

/**
 * İstemci oyuncu entity'si için placeholder mixin
 * Gerekli durumlarda kullanılabilir
 */
@Mixin(class_746.class)
public class ClientPlayerEntityMixin {
    // İstemci oyuncu entity metodları gerektiğinde buraya eklenebilir
}
