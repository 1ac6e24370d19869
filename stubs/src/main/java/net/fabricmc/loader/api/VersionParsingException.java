package net.fabricmc.loader.api;

/**
 * Stand-in for Fabric Loader's version parse error.
 */
public class VersionParsingException extends Exception {
    public VersionParsingException(String mesaj) {
        super(mesaj);
    }
}
