package com.dormevo.galaxytiertagger.api.model;

/**
 * Waitlist state record: an enabled flag and who last updated it and when.
 */
public class WaitlistDurumu {
    public boolean enabled;
    public String lastUpdated;
    public String updatedBy;
}
