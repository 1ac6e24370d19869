package konak;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * The launcher's class loader: every class found on the class path is read here, run through the Mixin transformer
 * and defined here. Mixin, ASM and the launcher stay in the launcher's own loader; the JDK comes from the platform.
 */
final class DonusturenYukleyici extends URLClassLoader {
    private static final String[] DISARIDA_KALANLAR = {"org.spongepowered.", "org.objectweb.asm.", "konak."};

    static {
        registerAsParallelCapable();
    }

    DonusturenYukleyici(URL[] yollar) {
        super(yollar, ClassLoader.getPlatformClassLoader());
    }

    @Override
    protected Class<?> loadClass(String ad, boolean coz) throws ClassNotFoundException {
        for (String onek : DISARIDA_KALANLAR) {
            if (ad.startsWith(onek)) {
                return Baslatici.class.getClassLoader().loadClass(ad);
            }
        }
        synchronized (getClassLoadingLock(ad)) {
            Class<?> sinif = findLoadedClass(ad);
            if (sinif == null) {
                URL kaynak = findResource(ad.replace('.', '/') + ".class");
                if (kaynak == null) {
                    return super.loadClass(ad, coz);
                }
                byte[] baytlar;
                try (InputStream girdi = kaynak.openStream()) {
                    baytlar = Baslatici.donusturucu.transformClassBytes(ad, ad, girdi.readAllBytes());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                sinif = defineClass(ad, baytlar, 0, baytlar.length);
            }
            if (coz) {
                resolveClass(sinif);
            }
            return sinif;
        }
    }
}
