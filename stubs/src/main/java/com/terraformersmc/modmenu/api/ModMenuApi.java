package com.terraformersmc.modmenu.api;

/**
 * Stand-in for Mod Menu's entrypoint type ("modmenu"); the stand-in client's "modmenu" line asks it for its screen.
 */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
