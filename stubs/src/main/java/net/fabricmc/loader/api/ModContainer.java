package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

/**
 * Stand-in for Fabric Loader's mod container: one fabric.mod.json.
 */
public final class ModContainer {
    private final ModMetadata meta;

    ModContainer(ModMetadata meta) {
        this.meta = meta;
    }

    public ModMetadata getMetadata() {
        return meta;
    }
}
