package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;

import java.util.Map;

/**
 * Stand-in for Brigadier's literal node: one exact word.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String kelime;

    protected LiteralArgumentBuilder(String kelime) {
        this.kelime = kelime;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String kelime) {
        return new LiteralArgumentBuilder<>(kelime);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public boolean oku(StringReader okuyucu, Map<String, Object> argumanlar) {
        // Brigadier's literal node also demands a space or the end next; here the dispatcher
        // checks that.
        int bas = okuyucu.getCursor();
        for (char c : kelime.toCharArray()) {
            if (!okuyucu.canRead() || okuyucu.peek() != c) {
                okuyucu.setCursor(bas);
                return false;
            }
            okuyucu.skip();
        }
        return true;
    }
}
