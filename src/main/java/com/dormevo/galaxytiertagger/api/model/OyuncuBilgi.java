package com.dormevo.galaxytiertagger.api.model;

/**
 * One player's tier entry. Parsing may fill in a missing tierType and tier, and toString joins
 * them, e.g. "HT2 - name".
 */
public class OyuncuBilgi {
    public long id;
    public String mode;
    public String tier;
    public String name;
    public String tierType;
    public String lastTested;
    public String created_at;

    @Override
    public String toString() {
        return String.format("%s%s - %s", tierType, tier, name);
    }
}
