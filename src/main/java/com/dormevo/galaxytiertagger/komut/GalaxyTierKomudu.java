/*
 * Registers client-side Brigadier commands that open one of two screens, print a player's cheat
 * record and tier to chat, or trigger a manual waitlist check. The screen commands hand the screen
 * switch to client.execute and always return 1. The lookup and waitlist commands read shared state
 * from the GalaxyTierTagger singleton and return 0 when it, or the waitlist manager, is missing.
 * The player lookup queries both TierYoneticisi sources before printing, so its output can hold a
 * cheat block, a tier block, both, or a not-found line.
 */
package com.dormevo.galaxytiertagger.komut;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.TierYoneticisi;
import com.dormevo.galaxytiertagger.api.model.HileliOyuncu;
import com.dormevo.galaxytiertagger.api.model.OyuncuBilgi;
import com.dormevo.galaxytiertagger.ekran.HileSorguEkrani;
import com.dormevo.galaxytiertagger.ekran.IstatistikEkrani;

import java.util.Optional;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Holds only a static registration method and no state; kaydet must run against the dispatcher
 * before any of these commands can be typed.
 */
public class GalaxyTierKomudu {

    /**
     * Registers three root commands: galaxytiertagger with its subcommands, a shortcut
     * istatistikler that opens the same screen as the subcommand, and waitlist.
     */
    public static void kaydet(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        
        // Ana komut
        dispatcher.register(
            ClientCommandManager.literal("galaxytiertagger")
                // Hile sorgulama
                .then(ClientCommandManager.literal("hilesorgu")
                    .executes(context -> {
                        class_310 client = class_310.method_1551();
                        // The screen switch is passed to client.execute instead of being made
                        // directly in the command lambda, and the command returns 1 immediately.
                        client.execute(() -> {
                            client.method_1507(new HileSorguEkrani(null));
                        });
                        return 1;
                    })
                )
                // İstatistikler
                .then(ClientCommandManager.literal("istatistikler")
                    .executes(context -> {
                        // Same pattern as hilesorgu but opens IstatistikEkrani; the separate
                        // /istatistikler root below repeats this exact body.
                        class_310 client = class_310.method_1551();
                        client.execute(() -> {
                            client.method_1507(new IstatistikEkrani(null));
                        });
                        return 1;
                    })
                )
                // Oyuncu arama
                .then(ClientCommandManager.argument("isim", StringArgumentType.string())
                    .executes(context -> {
                        // StringArgumentType.string() accepts one unquoted word or a quoted
                        // string, so names containing spaces must be quoted.
                        String isim = StringArgumentType.getString(context, "isim");
                        
                        GalaxyTierTagger instance = GalaxyTierTagger.getInstance();
                        // Without the singleton nothing is printed, and 0 marks the command as
                        // failed.
                        if (instance == null) return 0;
                        
                        TierYoneticisi tierYoneticisi = instance.getTierYoneticisi();
                        HileliOyuncu hileli = tierYoneticisi.getHileliBilgi(isim);
                        // Both lookups run up front because the later branches depend on each
                        // other: a cheat record suppresses the not-found line.
                        Optional<OyuncuBilgi> bilgiOpt = tierYoneticisi.oyuncuTierBul(isim);

                        context.getSource().sendFeedback(class_2561.method_43470("§8§m---------------------------------------"));
                        context.getSource().sendFeedback(class_2561.method_43470("§6§lGALAXY TIER TAGGER §7- §fOyuncu Bilgisi"));
                        context.getSource().sendFeedback(class_2561.method_43470(""));

                        if (hileli != null) {
                            context.getSource().sendFeedback(class_2561.method_43470("§7Oyuncu: §f" + hileli.minecraftNick + " §c§l[HİLELİ]"));
                            context.getSource().sendFeedback(class_2561.method_43470("§7Neden: §c" + hileli.reason));
                            context.getSource().sendFeedback(class_2561.method_43470("§7Durum: " + (hileli.active ? "§aAktif" : "§7Pasif")));
                            // expiresAt is printed exactly as stored, with no formatting.
                            context.getSource().sendFeedback(class_2561.method_43470("§7Bitiş: §e" + hileli.expiresAt));
                            context.getSource().sendFeedback(class_2561.method_43470(""));
                        }

                        if (bilgiOpt.isPresent()) {
                            OyuncuBilgi bilgi = bilgiOpt.get();
                            String tierRenk;
                            try {
                                // A numeric tier such as "3" with tierType "ht" takes its color
                                // from getTierRengi(3, "ht") and prints as HT3; a non-numeric tier
                                // falls into the catch below.
                                tierRenk = instance.getYapilandirma().getTierRengi(
                                    Integer.parseInt(bilgi.tier), bilgi.tierType);
                            } catch (NumberFormatException e) {
                                tierRenk = "§f"; // Sayı olmayan tier beyaz gösterilir
                            }
                            context.getSource().sendFeedback(class_2561.method_43470("§7Galaxy Tier: " + tierRenk + bilgi.tierType.toUpperCase() + bilgi.tier));
                            context.getSource().sendFeedback(class_2561.method_43470("§7Mod: §f" + bilgi.mode));
                        } else if (hileli == null) {
                            context.getSource().sendFeedback(class_2561.method_43470("§cOyuncu bulunamadı: §f" + isim));
                        }

                        context.getSource().sendFeedback(class_2561.method_43470("§8§m---------------------------------------"));
                        // Returns 1 even when the player was not found, since the feedback has
                        // already been sent.
                        return 1;
                    })
                )
        );

        // Ayrı komut: /istatistikler
        dispatcher.register(
            ClientCommandManager.literal("istatistikler")
                .executes(context -> {
                    class_310 client = class_310.method_1551();
                    client.execute(() -> {
                        client.method_1507(new IstatistikEkrani(null));
                    });
                    return 1;
                })
        );

        // /waitlist komutu
        dispatcher.register(
            ClientCommandManager.literal("waitlist")
                .then(ClientCommandManager.literal("kontrol")
                    .executes(context -> {
                        GalaxyTierTagger instance = GalaxyTierTagger.getInstance();
                        // Both the singleton and its waitlist manager must exist; otherwise an
                        // error line is sent and 0 is returned.
                        if (instance != null && instance.getWaitlistBildirimYoneticisi() != null) {
                            // manuelKontrolEt performs the check itself; this command sends no
                            // chat line of its own on success.
                            instance.getWaitlistBildirimYoneticisi().manuelKontrolEt();
                            return 1;
                        }
                        context.getSource().sendFeedback(class_2561.method_43470("§c§l[Galaxy Tierlist] §cMod düzgün yüklenmemiş!"));
                        return 0;
                    })
                )
        );
    }
}
