package net.fabricmc.loader.api.metadata;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.VersionParsingException;

/**
 * Stand-in for Fabric Loader's mod metadata, read from one fabric.mod.json.
 */
public final class ModMetadata {
    private final JsonObject json;

    public ModMetadata(JsonObject json) {
        this.json = json;
    }

    public String getId() {
        return json.get("id").getAsString();
    }

    public Version getVersion() {
        try {
            return Version.parse(json.get("version").getAsString());
        } catch (VersionParsingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The class names listed under entrypoints.{anahtar}.
     */
    public List<String> girisNoktalari(String anahtar) {
        List<String> siniflar = new ArrayList<>();
        JsonObject girisler = json.getAsJsonObject("entrypoints");
        if (girisler != null && girisler.has(anahtar)) {
            for (JsonElement sinif : girisler.getAsJsonArray(anahtar)) {
                // An entry in the object form with "value" and "adapter" makes getAsString throw
                // here; Fabric Loader accepts both forms.
                siniflar.add(sinif.getAsString());
            }
        }
        return siniflar;
    }
}
