/*
 * Builds a screen for looking up a player: a name field, a search button and a back button placed
 * around the screen centre, with Enter working as a shortcut for the button. A search trims the
 * typed name and asks the mod's tier manager for a match. On a hit it opens a detail screen with
 * this screen as its parent. On a miss the button shows a red message, which a background thread
 * resets after two seconds through the client's task queue. Each tick enables the button only
 * while the trimmed field is non-empty and no search is flagged, and each frame shows the size of
 * the tier cache.
 */
package com.dormevo.galaxytiertagger.ekran;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.TierYoneticisi;
import com.dormevo.galaxytiertagger.api.model.OyuncuBilgi;
import com.dormevo.galaxytiertagger.uyumluluk.MetinCiziciYardimci;

import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/**
 * Tier oyuncu arama ekranı
 * 
 * Bu ekran kullanıcıya bir oyuncunun tier bilgisini aramak için bir arama
 * kutusu ve sonuçları gösterir.
 */
public class OyuncuAramaEkrani extends class_437 {
    private final class_437 parent; // Önceki ekran
    private class_342 aramaKutusu; // Oyuncu adı giriş alanı
    private class_4185 aramaButonu; // Ara butonu
    /**
     * Read by the tick and Enter handlers to block a new search; oyuncuAra sets it before the
     * lookup and clears it when it finishes.
     */
    private boolean araniyor = false; // Arama devam ediyor mu?

    /**
     * Arama ekranı oluşturucu
     * 
     * @param parent Önceki ekran
     */
    public OyuncuAramaEkrani(class_437 parent) {
        super(class_2561.method_43470("Tier Arama"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Widgets sit relative to the centre: on a 400x300 screen the field spans x 100..300 at y
        // 140, the search button is at y 174 and the back button at y 198.
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Arama kutusu
        this.aramaKutusu = new class_342(
            this.field_22793,
            centerX - 100,
            centerY - 10,
            200,
            20,
            class_2561.method_43470("Oyuncu adı...")
        );
        this.aramaKutusu.method_47404(class_2561.method_43470("Oyuncu adı girin..."));
        // Caps the typed name at 16 characters.
        this.aramaKutusu.method_1880(16);
        method_37063(this.aramaKutusu);
        method_48265(this.aramaKutusu);

        // Ara butonu
        this.aramaButonu = class_4185.method_46430(
            class_2561.method_43470("🔍 Ara"),
            button -> oyuncuAra()
        )
        .method_46434(centerX - 100, centerY + 24, 200, 20)
        .method_46431();
        method_37063(this.aramaButonu);

        // Geri butonu
        method_37063(
            class_4185.method_46430(
                class_5244.field_24335,
                button -> {
                    // Without a client there is nothing to switch screens on, so the click does
                    // nothing.
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(this.parent);
                    }
                }
            )
            .method_46434(centerX - 100, centerY + 48, 200, 20)
            .method_46431()
        );
    }

    /**
     * Oyuncu arama işlemini başlatır
     */
    private void oyuncuAra() {
        // Trimming makes " Steve " search for "Steve", and an entry of only spaces returns early
        // without touching the button label.
        String arananOyuncu = this.aramaKutusu.method_1882().trim();

        if (arananOyuncu.isEmpty()) {
            return;
        }

        // Arama başladı
        this.araniyor = true;
        this.aramaButonu.method_25355(class_2561.method_43470("§eAranıyor..."));

        // Arama yap
        TierYoneticisi tierYoneticisi = GalaxyTierTagger.getInstance().getTierYoneticisi();
        // The lookup is synchronous, and its result decides between opening the detail screen and
        // showing the not-found label.
        Optional<OyuncuBilgi> sonuc = tierYoneticisi.oyuncuTierBul(arananOyuncu);

        if (sonuc.isPresent()) {
            // Oyuncu bulundu, detay ekranını göster
            if (this.field_22787 != null) {
                // Passing this screen as the parent lets the detail screen's back and close
                // actions return here.
                this.field_22787.method_1507(new OyuncuDetayEkrani(this, sonuc.get()));
            }
        } else {
            // Oyuncu bulunamadı
            this.aramaButonu.method_25355(class_2561.method_43470("§cBulunamadı!"));

            // 2 saniye sonra normale dön
            new Thread(() -> {
                try {
                    // Runs on its own thread so the two-second wait does not block the caller.
                    Thread.sleep(2000);
                    if (this.field_22787 != null) {
                        // The label reset is handed to the client through execute, so the widget
                        // is changed on the client thread rather than on this sleeper thread.
                        this.field_22787.execute(() -> {
                            this.aramaButonu.method_25355(class_2561.method_43470("🔍 Ara"));
                        });
                    }
                } catch (InterruptedException e) {
                    // İgnore
                }
            }).start();
        }

        // Cleared whether or not a player was found, so the next tick can enable the button again.
        this.araniyor = false;
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // The field is ticked through reflection because a public tick() may be absent; any lookup
        // or invoke failure is swallowed and the tick goes on.
        tickTextFieldSafe();

        // Buton durumunu güncelle
        this.aramaButonu.field_22763 = !this.aramaKutusu.method_1882().trim().isEmpty() && !this.araniyor;
    }

    /**
     * Arama kutusunda tick() metodu varsa yansıma ile güvenli şekilde çağırır.
     */
    private void tickTextFieldSafe() {
        try {
            java.lang.reflect.Method m = this.aramaKutusu.getClass().getMethod("tick");
            m.invoke(this.aramaKutusu);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter tuşuyla ara
        if (keyCode == 257 && !this.aramaKutusu.method_1882().trim().isEmpty() && !this.araniyor) { // ENTER
            oyuncuAra();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn first so the widgets and labels drawn after it appear on top.
        renderBackgroundSafe(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        // Başlık
        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
            "§l§nTier Arama", this.field_22789 / 2, this.field_22790 / 2 - 50, 0x00D9FF);

        // Açıklama
        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
            "§7Oyuncu adını girin", this.field_22789 / 2, this.field_22790 / 2 - 35, 0xAAAAAA);

        // Arama kutusu (render çağrısı)
        this.aramaKutusu.method_25394(context, mouseX, mouseY, delta);

        // Veritabanı bilgisi
        TierYoneticisi tierYoneticisi = GalaxyTierTagger.getInstance().getTierYoneticisi();
        // The cache is counted again on every frame, so the figure follows the cache as it fills.
        String stats = String.format("§7Veritabanı: §e%d §7oyuncu",
            tierYoneticisi.getTierOnbellek().size());
        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
            class_2561.method_43470(stats), this.field_22789 / 2, this.field_22790 - 30, 0x888888);
    }

    /**
     * Sürüm uyumlu arka plan çizimi. Önce dört argümanlı (context, mouseX, mouseY, delta)
     * renderBackground imzasını dener; bulunamazsa tek argümanlı imzayı, o da olmazsa
     * gradyan ile doldurur.
     */
    private void renderBackgroundSafe(class_332 context, int mouseX, int mouseY, float delta) {
        try {
            // The four-argument signature is tried first; only NoSuchMethodException falls through
            // to the one-argument form, and any other failure goes straight to the gradient.
            var m = class_437.class.getMethod("renderBackground", class_332.class, int.class, int.class, float.class);
            m.invoke(this, context, mouseX, mouseY, delta);
            return;
        } catch (NoSuchMethodException ignore) {
            try {
                var m2 = class_437.class.getMethod("renderBackground", class_332.class);
                m2.invoke(this, context);
                return;
            } catch (Exception ignore2) { }
        } catch (Exception ignore) { }
        // Reached only when neither reflective call returned; fills the whole screen with a
        // gradient.
        context.method_25296(0,0,this.field_22789,this.field_22790,0xC0101010,0xD0101010);
    }

    @Override
    public void method_25419() {
        // Closing goes back to the parent screen when a client is present, instead of using the
        // default close behaviour.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }
}
