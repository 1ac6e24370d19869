package konak;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's launcher. Bootstraps Mixin with {@link MixinServisi}, sets the CLIENT side, adds every
 * mixin config that a fabric.mod.json on the class path names, moves to the DEFAULT phase and starts the stand-in
 * client (net.minecraft.class_310) through a class loader that runs the Mixin transformer on each class it defines.
 */
public final class Baslatici {
    static DonusturenYukleyici yukleyici;
    static IMixinTransformer donusturucu;

    private Baslatici() {
    }

    public static void main(String[] args) throws Exception {
        URL[] yollar = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
                .map(yol -> {
                    try {
                        return new File(yol).toURI().toURL();
                    } catch (Exception e) {
                        throw new IllegalArgumentException(yol, e);
                    }
                }).toArray(URL[]::new);
        yukleyici = new DonusturenYukleyici(yollar);

        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (URL dosya : Collections.list(yukleyici.getResources("fabric.mod.json"))) {
            try (Reader okuyucu = new InputStreamReader(dosya.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(okuyucu).getAsJsonObject();
                if (mod.has("mixins")) {
                    for (JsonElement yapilandirma : mod.getAsJsonArray("mixins")) {
                        Mixins.addConfiguration(yapilandirma.getAsString());
                    }
                }
            }
        }
        Method evreyeGec = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        evreyeGec.setAccessible(true);
        evreyeGec.invoke(null, MixinEnvironment.Phase.INIT);
        evreyeGec.invoke(null, MixinEnvironment.Phase.DEFAULT);

        Thread.currentThread().setContextClassLoader(yukleyici);
        Class.forName("net.minecraft.class_310", true, yukleyici).getMethod("calistir").invoke(null);
        System.exit(0);
    }
}
