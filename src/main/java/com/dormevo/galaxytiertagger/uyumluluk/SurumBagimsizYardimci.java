/*
 * Checks whether the running Minecraft version, read from Fabric Loader's minecraft mod container,
 * lies within the inclusive range 1.21.5 to 1.21.11. After the first call, both the version string
 * and the verdict are cached in static fields.
 */
package com.dormevo.galaxytiertagger.uyumluluk;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.VersionParsingException;

public class SurumBagimsizYardimci {

    private static final String MIN_VERSION = "1.21.5";
    private static final String MAX_VERSION = "1.21.11";

    /**
     * Null means not yet checked; once it is set, later calls return it without parsing again.
     */
    private static Boolean desteklenenSurum = null;

    private static String minecraftSurumu = null;

    public static boolean surumDestekleniyor() {
        if (desteklenenSurum != null) {
            return desteklenenSurum;
        }

        try {
            String surum = getMinecraftSurumu();
            Version current = Version.parse(surum);
            Version min = Version.parse(MIN_VERSION);
            Version max = Version.parse(MAX_VERSION);

            // Version.compareTo compares the parts as numbers, so 1.21.11 sorts above 1.21.5 and
            // 1.21.8 falls inside the range.
            desteklenenSurum = current.compareTo(min) >= 0 && current.compareTo(max) <= 0;

            if (!desteklenenSurum) {
                GalaxyTierTagger.LOGGER.warn("Minecraft sürümü {} desteklenmiyor olabilir. Desteklenen: {}-{}",
                        surum, MIN_VERSION, MAX_VERSION);
            }

            return desteklenenSurum;
        } catch (VersionParsingException e) {
            GalaxyTierTagger.LOGGER.error("Sürüm kontrolü başarısız", e);
            // A version that cannot be parsed is treated as supported, and that result is cached.
            desteklenenSurum = true;
            return true;
        }
    }

    public static String getMinecraftSurumu() {
        if (minecraftSurumu == null) {
            // Throws NoSuchElementException if there is no minecraft container; surumDestekleniyor
            // catches only VersionParsingException, so that exception reaches its caller.
            minecraftSurumu = FabricLoader.getInstance()
                    .getModContainer("minecraft")
                    .orElseThrow()
                    .getMetadata()
                    .getVersion()
                    .getFriendlyString();
        }
        return minecraftSurumu;
    }
}
