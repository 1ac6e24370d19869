package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for Brigadier's input cursor.
 */
public class StringReader {
    private final String metin;
    private int imlec;

    public StringReader(String metin) {
        this.metin = metin;
    }

    public boolean canRead() {
        return imlec < metin.length();
    }

    public char peek() {
        return metin.charAt(imlec);
    }

    public void skip() {
        imlec++;
    }

    public int getCursor() {
        return imlec;
    }

    public void setCursor(int imlec) {
        this.imlec = imlec;
    }

    /**
     * Letters, digits and _ - . + up to the next other character.
     */
    public String readUnquotedString() {
        int bas = imlec;
        while (canRead() && (Character.isLetterOrDigit(peek()) && peek() < 128 || "_-.+".indexOf(peek()) >= 0)) {
            skip();
        }
        return metin.substring(bas, imlec);
    }

    /**
     * A phrase in double quotes; a backslash escapes a quote or a backslash.
     */
    public String readQuotedString() throws CommandSyntaxException {
        skip();
        StringBuilder sonuc = new StringBuilder();
        while (canRead()) {
            char c = metin.charAt(imlec++);
            // Any escaped character is kept; Brigadier rejects all but the quote and the
            // backslash.
            if (c == '\\' && canRead()) {
                sonuc.append(metin.charAt(imlec++));
            } else if (c == '"') {
                return sonuc.toString();
            } else {
                sonuc.append(c);
            }
        }
        throw new CommandSyntaxException("Kapanmamış tırnak");
    }

    public String readString() throws CommandSyntaxException {
        // Brigadier also opens a quoted phrase at a single quote.
        return canRead() && peek() == '"' ? readQuotedString() : readUnquotedString();
    }
}
