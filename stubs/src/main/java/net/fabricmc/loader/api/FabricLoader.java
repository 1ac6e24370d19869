package net.fabricmc.loader.api;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.metadata.ModMetadata;

/**
 * Stand-in for Fabric Loader: the mods are the fabric.mod.json files on the class path, the game dir is the working
 * directory and the config dir is config/ inside it.
 */
public final class FabricLoader {
    private static final FabricLoader ORNEK = new FabricLoader();
    private final Map<String, ModContainer> modlar = new LinkedHashMap<>();

    private FabricLoader() {
        try {
            // Only fabric.mod.json files found on the class path become mods here, whereas Fabric
            // Loader also lists built-in mods such as minecraft and java.
            for (URL dosya : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader okuyucu = new InputStreamReader(dosya.openStream(), StandardCharsets.UTF_8)) {
                    ModMetadata meta = new ModMetadata(JsonParser.parseReader(okuyucu).getAsJsonObject());
                    modlar.put(meta.getId(), new ModContainer(meta));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() {
        return ORNEK;
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(modlar.get(id));
    }

    public Collection<ModContainer> getAllMods() {
        return modlar.values();
    }
}
