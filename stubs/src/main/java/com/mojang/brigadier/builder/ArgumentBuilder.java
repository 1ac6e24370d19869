package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Brigadier's node builder; here the builders are the command tree itself.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> cocuklar = new ArrayList<>();
    private Command<S> komut;

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> cocuk) {
        cocuklar.add(cocuk);
        return getThis();
    }

    public T executes(Command<S> komut) {
        this.komut = komut;
        return getThis();
    }

    public List<ArgumentBuilder<S, ?>> getArguments() {
        return cocuklar;
    }

    public Command<S> getCommand() {
        return komut;
    }

    /**
     * Reads this node's part of the input into argumanlar; false when the input is not this node.
     */
    public abstract boolean oku(StringReader okuyucu, Map<String, Object> argumanlar) throws CommandSyntaxException;
}
