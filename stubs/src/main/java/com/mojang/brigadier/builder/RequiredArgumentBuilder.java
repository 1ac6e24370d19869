package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

/**
 * Stand-in for Brigadier's argument node: a named value read by its type.
 */
public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String ad;
    private final ArgumentType<T> tip;

    private RequiredArgumentBuilder(String ad, ArgumentType<T> tip) {
        this.ad = ad;
        this.tip = tip;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String ad, ArgumentType<T> tip) {
        return new RequiredArgumentBuilder<>(ad, tip);
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    @Override
    public boolean oku(StringReader okuyucu, Map<String, Object> argumanlar) throws CommandSyntaxException {
        // A parse error ends the whole command here; Brigadier records it and tries the other
        // children.
        argumanlar.put(ad, tip.parse(okuyucu));
        return true;
    }
}
