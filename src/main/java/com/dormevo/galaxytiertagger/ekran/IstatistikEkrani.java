/*
 * Shows a win/loss table for ten fixed tier labels, HT1–HT5 then LT1–LT5, followed by a totals
 * row. The counts are read on every frame from the MacVerisi returned by the match manager, so the
 * table tracks current counts while open. Columns start at centre − 100, − 20 and + 60. The
 * background helper tries two renderBackground signatures by reflection before falling back to a
 * gradient fill.
 */
package com.dormevo.galaxytiertagger.ekran;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.MacVerisi;
import com.dormevo.galaxytiertagger.uyumluluk.MetinCiziciYardimci;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

public class IstatistikEkrani extends class_437 {

    private final class_437 parent;
    /**
     * The list order sets the row order, and only these labels are shown and summed into the
     * totals.
     */
    private final List<String> tiers = List.of("HT1", "HT2", "HT3", "HT4", "HT5", "LT1", "LT2", "LT3", "LT4", "LT5");

    public IstatistikEkrani(class_437 parent) {
        super(class_2561.method_43470("Maç İstatistikleri"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int merkez = field_22789 / 2;

        method_37063(class_4185.method_46430(class_5244.field_24339, button -> {
            if (this.field_22787 != null)
                this.field_22787.method_1507(this.parent);
        }).method_46434(merkez - 100, field_22790 - 30, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        renderBackgroundSafe(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        int merkez = field_22789 / 2;
        // Layout: the title is at y 20 and the headers at 50. A separator is at 65 and the first
        // row at 75, with each row 12 pixels below the last.
        int y = 50;

        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793, "§l§nMaç İstatistikleri", merkez, 20,
                0xFFBB00);

        // Başlıklar
        MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793, "§eTier", merkez - 100, y, 0xFFFFFF);
        MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793, "§aGalibiyet", merkez - 20, y, 0xFFFFFF);
        MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793, "§cMağlubiyet", merkez + 60, y, 0xFFFFFF);
        y += 15;
        context.method_25294(merkez - 105, y, merkez + 140, y + 1, 0xFF555555);
        y += 10;

        MacVerisi veri = GalaxyTierTagger.getInstance().getMacYoneticisi().getVeri();
        for (String tier : tiers) {
            // HT rows and LT rows get different colour codes for the label column only.
            String tierRenk = tier.startsWith("HT") ? "§6" : "§b";
            MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793, tierRenk + tier, merkez - 100, y,
                    0xFFFFFF);
            MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793, "§a" + veri.getGalibiyet(tier), merkez - 20,
                    y, 0xFFFFFF);
            MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793, "§c" + veri.getMaglubiyet(tier),
                    merkez + 60, y, 0xFFFFFF);
            y += 12;
        }

        // Totals cover only the labels in tiers, so counts stored under other keys are left out.
        // For example, HT1 with 3 wins and LT2 with 1 win gives a TOPLAM of 4 wins. After ten rows
        // the separator lands at y 205 and the totals row at 210.
        y += 10;
        int toplamG = 0;
        int toplamM = 0;
        for (String t : tiers) {
            toplamG += veri.getGalibiyet(t);
            toplamM += veri.getMaglubiyet(t);
        }
        context.method_25294(merkez - 105, y, merkez + 140, y + 1, 0xFF555555);
        y += 5;
        MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793, "§lTOPLAM", merkez - 100, y, 0xFFFFFF);
        MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793, "§a§l" + toplamG, merkez - 20, y, 0xFFFFFF);
        MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793, "§c§l" + toplamM, merkez + 60, y, 0xFFFFFF);
    }

    private void renderBackgroundSafe(class_332 context, int mouseX, int mouseY, float delta) {
        try {
            // getMethod finds only public methods by exact name and parameter types. A missing
            // method throws, and the catch moves on to the next attempt.
            class_437.class.getMethod("renderBackground", class_332.class, int.class, int.class, float.class)
                    .invoke(this, context, mouseX, mouseY, delta);
        } catch (Exception e) {
            try {
                // Second attempt: a renderBackground that takes only the context argument.
                class_437.class.getMethod("renderBackground", class_332.class).invoke(this, context);
            } catch (Exception ex) {
                // Final fallback when neither reflective call succeeds: a fixed gradient over the
                // whole area.
                context.method_25296(0, 0, this.field_22789, this.field_22790, -1072689136, -804253680);
            }
        }
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null)
            this.field_22787.method_1507(this.parent);
    }
}
