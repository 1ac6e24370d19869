/*
 * Tier endpoint response: an ok flag and data holding a mode and tier groups.
 */
package com.dormevo.galaxytiertagger.api.model;

public class ApiYanit {
    public boolean ok;
    public TierData data;

    public static class TierData {
        public String mode;
        public TierVeri[] tiers;
    }
}
