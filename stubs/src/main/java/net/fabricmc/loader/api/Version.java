package net.fabricmc.loader.api;

/**
 * Stand-in for Fabric Loader's Version: dotted numbers compared as numbers (a missing part counts as 0), then a
 * version with a "-pre" part below the same version without one; "+build" is ignored.
 */
public final class Version implements Comparable<Version> {
    private final String metin;
    private final int[] sayilar;
    private final String onSurum;

    private Version(String metin, int[] sayilar, String onSurum) {
        this.metin = metin;
        this.sayilar = sayilar;
        this.onSurum = onSurum;
    }

    public static Version parse(String metin) throws VersionParsingException {
        String[] parcalar = metin.split("\\+", 2)[0].split("-", 2);
        String[] noktalar = parcalar[0].split("\\.", -1);
        int[] sayilar = new int[noktalar.length];
        try {
            for (int i = 0; i < noktalar.length; i++) {
                sayilar[i] = Integer.parseUnsignedInt(noktalar[i]);
            }
        } catch (NumberFormatException e) {
            throw new VersionParsingException("Geçersiz sürüm: " + metin);
        }
        return new Version(metin, sayilar, parcalar.length > 1 ? parcalar[1] : null);
    }

    @Override
    public int compareTo(Version diger) {
        for (int i = 0; i < Math.max(sayilar.length, diger.sayilar.length); i++) {
            int fark = Integer.compare(i < sayilar.length ? sayilar[i] : 0, i < diger.sayilar.length ? diger.sayilar[i] : 0);
            if (fark != 0) {
                return fark;
            }
        }
        if (onSurum == null || diger.onSurum == null) {
            return (onSurum == null ? 1 : 0) - (diger.onSurum == null ? 1 : 0);
        }
        // The pre-release part is compared as one string, so "alpha.10" sorts below "alpha.9",
        // unlike Fabric Loader, which compares numeric identifiers as numbers.
        return onSurum.compareTo(diger.onSurum);
    }

    public String getFriendlyString() {
        return metin;
    }
}
