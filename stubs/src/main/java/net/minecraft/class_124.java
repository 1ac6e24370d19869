package net.minecraft;

/**
 * Stand-in for Minecraft's Formatting: each constant is its § code.
 */
public enum class_124 {
    field_1065('6'), field_1067('l'), field_1068('f'), field_1060('a'), field_1080('7'), field_1061('c'),
    field_1054('e'), field_1063('8'), field_1056('o');

    private final char kod;

    class_124(char kod) {
        this.kod = kod;
    }

    @Override
    public String toString() {
        return "§" + kod;
    }
}
