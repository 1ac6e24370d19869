package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for Brigadier's string argument: string() reads one word or a quoted phrase.
 */
public final class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    /**
     * Brigadier also offers word() and greedyString(); only this quotable form exists here.
     */
    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String ad) {
        return context.getArgument(ad, String.class);
    }

    @Override
    public String parse(StringReader okuyucu) throws CommandSyntaxException {
        return okuyucu.readString();
    }
}
