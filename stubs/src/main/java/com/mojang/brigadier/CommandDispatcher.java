package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Brigadier's dispatcher: registered roots, words split by spaces, at each step the literals tried
 * before the arguments and the first child that reads a whole word taken.
 */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> kokler = new ArrayList<>();

    /**
     * Brigadier merges a literal into an existing root of the same name. Here a second root is
     * added, and only the first matching one is walked.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> komut) {
        kokler.add(komut);
        return komut;
    }

    public int execute(String girdi, S kaynak) throws CommandSyntaxException {
        StringReader okuyucu = new StringReader(girdi);
        Map<String, Object> argumanlar = new HashMap<>();
        List<ArgumentBuilder<S, ?>> adaylar = kokler;
        while (true) {
            ArgumentBuilder<S, ?> bulunan = sonrakiDugum(adaylar, okuyucu, argumanlar);
            if (bulunan == null) {
                throw new CommandSyntaxException("Bilinmeyen veya eksik komut: " + girdi);
            }
            if (!okuyucu.canRead()) {
                if (bulunan.getCommand() == null) {
                    throw new CommandSyntaxException("Eksik komut: " + girdi);
                }
                return bulunan.getCommand().run(new CommandContext<>(kaynak, argumanlar));
            }
            okuyucu.skip();
            adaylar = bulunan.getArguments();
        }
    }

    private ArgumentBuilder<S, ?> sonrakiDugum(List<ArgumentBuilder<S, ?>> adaylar, StringReader okuyucu,
            Map<String, Object> argumanlar) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> sirali = new ArrayList<>(adaylar);
        sirali.sort(Comparator.comparing(aday -> !(aday instanceof LiteralArgumentBuilder)));
        int bas = okuyucu.getCursor();
        for (ArgumentBuilder<S, ?> aday : sirali) {
            // The first fitting child wins; Brigadier compares every relevant child's parse
            // instead.
            if (aday.oku(okuyucu, argumanlar) && (!okuyucu.canRead() || okuyucu.peek() == ' ')) {
                return aday;
            }
            okuyucu.setCursor(bas);
        }
        return null;
    }
}
