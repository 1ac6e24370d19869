/*
 * Shows an update notice built from values copied once in the constructor from the static getters
 * of ModrinthGuncellemeSistemi, so later changes there only appear on a newly made screen. Three
 * buttons sit at the bottom; the continue button, the skip button and the close handler all set
 * the shown flag and return to the previous screen, while the download button opens the link and
 * stays here. Rendering paints its own backdrop and framed box, the version line, a window of
 * changelog lines starting at scrollOffset, then the child buttons by hand. The mouse wheel clamps
 * scrollOffset against gorunurSatirSayisi, which only a render sets, so the bound follows the
 * screen height of the latest frame.
 */
package com.dormevo.galaxytiertagger.guncelleme;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.uyumluluk.MetinCiziciYardimci;

import java.net.URI;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Güncelleme uyarı ekranı
 */
public class GuncellemeUyariEkrani extends class_437 {
    /**
     * Screen the continue button, the skip button and the close handler all return to.
     */
    private final class_437 oncekiEkran;
    private final String yeniSurum;
    private final String mevcutSurum;
    private final String indirmeLinki;
    /**
     * Raw change text, split on newlines again at every render and every wheel event; null or
     * empty switches the body to a fixed generic message.
     */
    private final String degisiklikler;
    
    /**
     * scrollOffset is the index of the first raw changelog line shown. The wheel keeps it between
     * 0 and max(0, lines - gorunurSatirSayisi).
     */
    private int scrollOffset = 0;
    /**
     * Hard cap only; the number actually drawn comes from gorunurSatirSayisi.
     */
    private static final int MAX_CHANGELOG_LINES = 6;
    /**
     * Changelog lines that fit in the box with the scroll hint, at most MAX_CHANGELOG_LINES and at
     * least one; set on each render from the screen height.
     */
    private int gorunurSatirSayisi = MAX_CHANGELOG_LINES;
    
    public GuncellemeUyariEkrani(class_437 oncekiEkran) {
        super(class_2561.method_43470("Güncelleme Mevcut!").method_27695(class_124.field_1065, class_124.field_1067));
        this.oncekiEkran = oncekiEkran;
        this.yeniSurum = ModrinthGuncellemeSistemi.getYeniSurum();
        this.mevcutSurum = ModrinthGuncellemeSistemi.getMevcutSurum();
        this.indirmeLinki = ModrinthGuncellemeSistemi.getIndirmeLinki();
        this.degisiklikler = ModrinthGuncellemeSistemi.getDegisiklikler();
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Butonlar - Altta ortalanmış
        int buttonWidth = 150;
        int buttonHeight = 20;
        int centerX = this.field_22789 / 2;
        // Buttons are anchored to the bottom: at a height of 240 the pair sits at y 190 and the
        // skip button at 215. The pair spans centerX - 155 to - 5 and centerX + 5 to + 155, with a
        // 10 px gap.
        int buttonY = this.field_22790 - 50;
        
        // Devam Et butonu - Solda
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Devam Et").method_27692(class_124.field_1068),
            button -> {
                // Sets the shown flag before leaving, the same step the skip button and the close
                // handler take.
                ModrinthGuncellemeSistemi.setEkranGosterildi(true);
                if (this.field_22787 != null) {
                    this.field_22787.method_1507(oncekiEkran);
                }
            }
        ).method_46434(centerX - buttonWidth - 5, buttonY, buttonWidth, buttonHeight).method_46431());
        
        // Güncelle butonu - Sağda
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Güncellemeyi İndir").method_27695(class_124.field_1060, class_124.field_1067),
            button -> {
                // A null link makes the click do nothing, and a link URI.create rejects throws
                // inside the try, so it is logged and the screen stays open.
                if (indirmeLinki != null) {
                    try {
                        class_156.method_668().method_673(URI.create(indirmeLinki));
                    } catch (Exception e) {
                        GalaxyTierTagger.LOGGER.error("Link açılamadı", e);
                    }
                }
            }
        ).method_46434(centerX + 5, buttonY, buttonWidth, buttonHeight).method_46431());
        
        // Atla butonu - Altta, ortada
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Bu Sürümü Atla").method_27692(class_124.field_1080),
            button -> {
                ModrinthGuncellemeSistemi.setEkranGosterildi(true);
                if (this.field_22787 != null) {
                    this.field_22787.method_1507(oncekiEkran);
                }
            }
        ).method_46434(centerX - 75, buttonY + 25, buttonWidth, buttonHeight).method_46431());
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Koyu arka plan
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF0D0D0D);
        
        // Gradient efekti - üst
        context.method_25296(0, 0, this.field_22789, 60, 
            0xFF1A1A1A, 0xFF0D0D0D);
        
        // Gradient efekti - alt
        context.method_25296(0, this.field_22790 - 80, this.field_22789, this.field_22790, 
            0xFF0D0D0D, 0xFF1A1A1A);
        
        // Turuncu uyarı çizgisi - üst
        context.method_25294(0, 0, this.field_22789, 2, 0xFFFFAA00);
        
        // Turuncu uyarı çizgisi - alt
        context.method_25294(0, this.field_22790 - 2, this.field_22789, this.field_22790, 0xFFFFAA00);
        
        // Orta içerik kutusu
        int boxTop = 30;
        // The box spans the middle half of the width and ends 100 px above the bottom; at 400 by
        // 240 it runs from x 100 to 300 and y 30 to 140.
        int boxBottom = this.field_22790 - 100;  // Butonlara yer bırak
        int boxLeft = this.field_22789 / 4;
        int boxRight = this.field_22789 * 3 / 4;
        
        // Box shadow
        context.method_25294(boxLeft + 3, boxTop + 3, boxRight + 3, boxBottom + 3, 0xAA000000);
        
        // Box background
        context.method_25294(boxLeft, boxTop, boxRight, boxBottom, 0xFF1A1A1A);
        
        // Box border - Altın rengi
        context.method_25294(boxLeft, boxTop, boxRight, boxTop + 1, 0xFFFFAA00);
        // Each border edge is a 1 px rectangle inside the box bounds, so the border never widens
        // the box.
        context.method_25294(boxLeft, boxBottom - 1, boxRight, boxBottom, 0xFFFFAA00);
        context.method_25294(boxLeft, boxTop, boxLeft + 1, boxBottom, 0xFFFFAA00);
        context.method_25294(boxRight - 1, boxTop, boxRight, boxBottom, 0xFFFFAA00);
        
        // İçerik - Ortalanmış
        int centerX = this.field_22789 / 2;
        int startY = boxTop + 15;
        
        // Başlık - Altın rengi ve kalın
        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
            class_2561.method_43470("⬆ GalaxyTierTagger Güncellemesi").method_27695(class_124.field_1065, class_124.field_1067),
            centerX, startY, 0xFFFFAA);
        
        // The cursor moves down in fixed steps: title at 45, versions at 70, separator at 90,
        // heading at 105, first change line at 120.
        startY += 25;
        
        // Versiyon bilgileri - Yan yana
        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
            class_2561.method_43470("Mevcut: ").method_27692(class_124.field_1080),
            centerX - 60, startY, 0xAAAAAA);
        
        // Each version piece is centred on its own fixed offset from centerX, from -60 to +75,
        // instead of being placed by measured text widths.
        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
            class_2561.method_43470(mevcutSurum).method_27692(class_124.field_1061),
            centerX - 20, startY, 0xFF5555);
        
        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
            class_2561.method_43470(" → ").method_27692(class_124.field_1080),
            centerX + 10, startY, 0xAAAAAA);
        
        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
            class_2561.method_43470("Yeni: ").method_27692(class_124.field_1080),
            centerX + 40, startY, 0xAAAAAA);
        
        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
            class_2561.method_43470(yeniSurum).method_27692(class_124.field_1060),
            centerX + 75, startY, 0x55FF55);
        
        startY += 20;
        
        // Ayırıcı çizgi
        context.method_25294(boxLeft + 20, startY, boxRight - 20, startY + 1, 0xFFFFAA00);
        
        startY += 15;
        
        // Değişiklikler başlığı
        if (degisiklikler != null && !degisiklikler.isEmpty()) {
            MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
                class_2561.method_43470("Değişiklikler:").method_27695(class_124.field_1054, class_124.field_1067),
                centerX, startY, 0xFFFF55);
            
            startY += 15;
            
            // Değişiklikleri göster (scrollable)
            String[] satirlar = degisiklikler.split("\n");
            // At a height of 300, boxBottom is 200 and startY is 120, so (200 - 120 - 15) / 12
            // gives 5 lines; at a height of 240 the division gives 0 and the floor of 1 still
            // shows one line.
            int gorunenSatir = 0;
            // Each line takes 12 px; the hint below them takes 5 + 9 more, inside the bottom border.
            gorunurSatirSayisi = Math.max(1, Math.min(MAX_CHANGELOG_LINES, (boxBottom - startY - 15) / 12));
            
            // Starts at the raw line scrollOffset and stops when the lines run out or the visible
            // quota is met; blank lines are skipped without using up the quota, so a window can
            // reach past scrollOffset + gorunurSatirSayisi raw lines.
            for (int i = scrollOffset; i < satirlar.length && gorunenSatir < gorunurSatirSayisi; i++) {
                String satir = satirlar[i].trim();
                if (!satir.isEmpty()) {
                    // Çok uzun satırları kes
                    if (satir.length() > 50) {
                        // Long lines become 47 characters plus three dots, so a 60-character line
                        // is drawn as exactly 50.
                        satir = satir.substring(0, 47) + "...";
                    }
                    
                    // Madde işareti yoksa ekle
                    if (!satir.startsWith("-") && !satir.startsWith("•") && !satir.startsWith("*")) {
                        satir = "• " + satir;
                    }
                    
                    MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
                        class_2561.method_43470(satir).method_27692(class_124.field_1068),
                        centerX, startY, 0xFFFFFF);
                    
                    startY += 12;
                    gorunenSatir++;
                }
            }
            
            // Scroll göstergesi
            if (satirlar.length > gorunurSatirSayisi + scrollOffset) {
                startY += 5;
                MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
                    class_2561.method_43470("↓ Mouse wheel ile kaydır ↓")
                        .method_27695(class_124.field_1063, class_124.field_1056),
                    centerX, startY, 0x666666);
            }
        } else {
            MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
                class_2561.method_43470("Yeni özellikler ve hata düzeltmeleri!")
                    .method_27692(class_124.field_1068),
                centerX, startY, 0xFFFFFF);
        }
        
        // Alt uyarı metni - Buton üstünde
        int uyariY = boxBottom + 10;
        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
            class_2561.method_43470("Güncel kalmak için güncellemeyi indirmenizi öneririz!")
                .method_27695(class_124.field_1080, class_124.field_1056),
            centerX, uyariY, 0xAAAAAA);
        
        // Butonları render et
        for (class_364 child : this.method_25396()) {
            if (child instanceof class_4068) {
                ((class_4068) child).method_25394(context, mouseX, mouseY, delta);
            }
        }
    }
    
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scroll ile değişiklikleri kaydır
        if (degisiklikler != null) {
            String[] satirlar = degisiklikler.split("\n");
            // With 10 raw lines and 6 shown, maxScroll is 4, so the last window starts at line 4.
            int maxScroll = Math.max(0, satirlar.length - gorunurSatirSayisi);
            
            // Subtracting the amount turns a positive wheel value into a move toward earlier
            // lines, and the int cast truncates, so an amount of 0.5 does not move the window at
            // all.
            scrollOffset -= (int) verticalAmount;
            // Clamped after every step, so repeated wheel turns past either end leave the offset
            // at 0 or at maxScroll.
            scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
            
            return true;
        }
        
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }
    
    @Override
    public boolean method_25422() {
        return true;
    }
    
    @Override
    public void method_25419() {
        // Escape tuşunda "Devam Et" gibi davran
        ModrinthGuncellemeSistemi.setEkranGosterildi(true);
        if (this.field_22787 != null) {
            this.field_22787.method_1507(oncekiEkran);
        }
    }
}
