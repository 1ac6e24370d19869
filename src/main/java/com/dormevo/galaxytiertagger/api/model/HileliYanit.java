package com.dormevo.galaxytiertagger.api.model;

/**
 * Flagged-list response wrapper; a null players array keeps the current cache.
 */
public class HileliYanit {
    public HileliOyuncu[] players;
}
