/*
 * Lets the user type a nick, suggests up to five matching keys from the flagged cache, and looks
 * the nick up on button press or Enter. A hit opens HileDetayEkrani with this view as its parent.
 * A miss relabels the search button for 1.5 seconds, and a helper thread posts the restore back
 * through field_22787.execute. onTextChanged recomputes the suggestions on every edit. The click
 * test in method_25402 and the drawing loop in method_25394 share the same row geometry, so they
 * must change together.
 */
package com.dormevo.galaxytiertagger.ekran;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.TierYoneticisi;
import com.dormevo.galaxytiertagger.api.model.HileliOyuncu;
import com.dormevo.galaxytiertagger.uyumluluk.MetinCiziciYardimci;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

public class HileSorguEkrani extends class_437 {

    private final class_437 parent;
    private class_342 aramaKutusu;
    private class_4185 aramaButonu;
    private boolean araniyor = false;
    private List<String> currentSuggestions = List.of();

    public HileSorguEkrani(class_437 parent) {
        super(class_2561.method_43470("Hileli Oyuncu Sorgu"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int merkez = field_22789 / 2;
        this.aramaKutusu = new class_342(this.field_22793, merkez - 100, field_22790 / 2 - 40, 200, 20,
                class_2561.method_43470("Nick..."));
        this.aramaKutusu.method_47404(class_2561.method_43470("Minecraft Nick..."));
        this.aramaKutusu.method_1880(16);

        // Metin değiştikçe önerileri güncelle
        this.aramaKutusu.method_1863(this::onTextChanged);

        method_37063(this.aramaKutusu);
        method_48265(this.aramaKutusu);

        this.aramaButonu = method_37063(class_4185.method_46430(class_2561.method_43470("🔍 Sorgula"), button -> {
            hileSorgula();
        }).method_46434(merkez - 100, field_22790 / 2 + 50, 200, 20).method_46431());

        method_37063(class_4185.method_46430(class_5244.field_24335, button -> {
            if (this.field_22787 != null)
                this.field_22787.method_1507(this.parent);
        }).method_46434(merkez - 100, field_22790 / 2 + 75, 200, 20).method_46431());
    }

    /**
     * Keys are stored lower-cased, so lower-casing the query makes matching case-insensitive.
     * Empty text clears the list.
     */
    private void onTextChanged(String text) {
        String query = text.toLowerCase();
        if (query.isEmpty()) {
            currentSuggestions = List.of();
        } else {
            TierYoneticisi tierYoneticisi = GalaxyTierTagger.getInstance().getTierYoneticisi();
            // Key order from the concurrent map is unspecified, so which five matches appear, and
            // in what order, is not sorted.
            currentSuggestions = tierYoneticisi.getHileliOnbellek().keySet().stream()
                    .filter(s -> s.toLowerCase().startsWith(query))
                    .limit(5)
                    .collect(Collectors.toList());
        }
    }

    private void hileSorgula() {
        // Leading and trailing spaces are dropped; a blank box does nothing.
        String nick = this.aramaKutusu.method_1882().trim();
        if (nick.isEmpty())
            return;

        araniyor = true;
        TierYoneticisi tierYoneticisi = GalaxyTierTagger.getInstance().getTierYoneticisi();
        // getHileliBilgi lower-cases the nick itself, so typed case does not matter.
        HileliOyuncu hileliBilgi = tierYoneticisi.getHileliBilgi(nick);

        if (hileliBilgi != null) {
            if (field_22787 != null) {
                field_22787.method_1507(new HileDetayEkrani(this, hileliBilgi));
            }
        } else {
            this.aramaButonu.method_25355(class_2561.method_43470("§cTemiz / Bulunamadı"));
            // A separate thread sleeps so the input thread is not blocked during the 1.5 second
            // pause.
            new Thread(() -> {
                try {
                    Thread.sleep(1500);
                    if (field_22787 != null) {
                        // The label is restored through field_22787.execute rather than directly
                        // from the sleeping thread.
                        field_22787.execute(() -> this.aramaButonu.method_25355(class_2561.method_43470("🔍 Sorgula")));
                    }
                } catch (InterruptedException ignored) {
                }
            }).start();
        }
        araniyor = false;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!currentSuggestions.isEmpty()) {
            // Basit bir tıklama algılama ve önekleri basma
            int startX = field_22789 / 2 - 100;
            int startY = field_22790 / 2 - 15; // Kendi listele hizala

            for (int i = 0; i < currentSuggestions.size(); i++) {
                int rectY = startY + (i * 12);
                if (mouseX >= startX && mouseX <= startX + 200 && mouseY >= rectY && mouseY <= rectY + 12) {
                    // Picking a suggestion fills the box, hides the list and consumes the click,
                    // so widgets underneath do not also receive it.
                    aramaKutusu.method_1852(currentSuggestions.get(i));
                    currentSuggestions = List.of();
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Tab accepts the first suggestion and recomputes from the new text. The list then narrows
        // to keys starting with the accepted nick.
        if (keyCode == 258 && !currentSuggestions.isEmpty()) { // Tab
            aramaKutusu.method_1852(currentSuggestions.get(0));
            onTextChanged(aramaKutusu.method_1882());
            return true;
        }
        if (keyCode == 257) { // Enter
            hileSorgula();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        renderBackgroundSafe(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793, "§4§lHile Listesi Sorgu",
                field_22789 / 2, field_22790 / 2 - 70, 0xFFFFFF);
        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793, "§7API üzerinden güncel hileli listesini sorgular",
                field_22789 / 2, field_22790 / 2 - 55, 0xAAAAAA);

        // The box is drawn again after super, and the suggestions after it, so the list sits on
        // top of the box.
        this.aramaKutusu.method_25394(context, mouseX, mouseY, delta);

        // Önerileri çiz
        if (!currentSuggestions.isEmpty()) {
            int startX = field_22789 / 2 - 100;
            int startY = field_22790 / 2 - 15;
            // A translucent panel extends 2 pixels beyond the rows on every side.
            context.method_25294(startX - 2, startY - 2, startX + 202, startY + (currentSuggestions.size() * 12) + 2, 0xAA000000);

            for (int i = 0; i < currentSuggestions.size(); i++) {
                String suggestion = currentSuggestions.get(i);
                int rectY = startY + (i * 12);
                boolean hovered = mouseX >= startX && mouseX <= startX + 200 && mouseY >= rectY && mouseY <= rectY + 12;
                // A hovered row gets yellow text and a light highlight, over the same rectangle
                // the click test uses.
                int color = hovered ? 0xFFFFFF00 : 0xFFFFFFFF;
                if (hovered) {
                    context.method_25294(startX, rectY, startX + 200, rectY + 12, 0x44FFFFFF);
                }
                MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793, "§e> §f" + suggestion, startX + 5, rectY + 2, color);
            }
        }
    }

    private void renderBackgroundSafe(class_332 context, int mouseX, int mouseY, float delta) {
        // Here the helper is only a fixed gradient fill, with no reflection fallback chain.
        context.method_25296(0, 0, this.field_22789, this.field_22790, -1072689136, -804253680);
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null)
            this.field_22787.method_1507(this.parent);
    }
}
