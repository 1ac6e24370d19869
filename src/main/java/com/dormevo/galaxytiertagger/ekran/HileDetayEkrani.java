/*
 * Shows one flagged player's record as centred text over a gradient fill, with one button back to
 * the view it was opened from. The title is built from minecraftNick in the constructor, so oyuncu
 * must be non-null. Rendering draws the fill, then super, then a heading 30 pixels above five
 * label/value rows spaced 15 pixels apart. Closing by the button or by method_25419 does the same
 * thing: it hands parent to field_22787.method_1507 when field_22787 is set.
 */
package com.dormevo.galaxytiertagger.ekran;

import com.dormevo.galaxytiertagger.api.model.HileliOyuncu;
import com.dormevo.galaxytiertagger.uyumluluk.MetinCiziciYardimci;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

public class HileDetayEkrani extends class_437 {

    private final class_437 parent;
    private final HileliOyuncu oyuncu;

    public HileDetayEkrani(class_437 parent, HileliOyuncu oyuncu) {
        super(class_2561.method_43470("Hile Detay: " + oyuncu.minecraftNick));
        this.parent = parent;
        this.oyuncu = oyuncu;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The button is 200 wide, centred horizontally at x = width/2 − 100, and sits 40 pixels
        // above the bottom edge.
        method_37063(class_4185.method_46430(class_5244.field_24339, button -> {
            if (this.field_22787 != null)
                this.field_22787.method_1507(this.parent);
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 40, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25296(0, 0, this.field_22789, this.field_22790, -804253680, -535818224);
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = field_22789 / 2;
        int y = field_22790 / 2 - 60;

        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793, "§4§lHİLELİ OYUNCU TESPİT EDİLDİ",
                centerX, y, 0xFFFFFF);
        y += 30;

        // Fields that are null show as the text "null", because they are concatenated into the
        // string.
        drawInfo(context, "Nick", "§e" + oyuncu.minecraftNick, centerX, y);
        y += 15;
        drawInfo(context, "Neden", "§c" + oyuncu.reason, centerX, y);
        y += 15;
        drawInfo(context, "Eklenme", "§7" + oyuncu.addedAt, centerX, y);
        y += 15;
        drawInfo(context, "Bitiş", "§7" + oyuncu.expiresAt, centerX, y);
        y += 15;
        // Only this row depends on a boolean: AKTİF when active, PASİF otherwise.
        drawInfo(context, "Durum", oyuncu.active ? "§aAKTİF" : "§7PASİF", centerX, y);
    }

    private void drawInfo(class_332 context, String label, String value, int x, int y) {
        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
                "§b" + label + ": " + value, x, y, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null)
            this.field_22787.method_1507(this.parent);
    }
}
