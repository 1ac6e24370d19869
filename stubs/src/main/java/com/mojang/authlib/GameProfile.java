package com.mojang.authlib;

import java.util.UUID;

/**
 * Stand-in for authlib's GameProfile.
 */
public record GameProfile(UUID id, String name) {
}
