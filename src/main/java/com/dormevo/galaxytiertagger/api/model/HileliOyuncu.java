package com.dormevo.galaxytiertagger.api.model;

/**
 * One flagged-player record, stored under its lower-cased minecraftNick in the flagged cache.
 */
public class HileliOyuncu {
    public String minecraftNick;
    public String discordId;
    public String reason;
    public String addedAt;
    public String expiresAt;
    public int days;
    public String addedBy;
    public boolean active;
}
