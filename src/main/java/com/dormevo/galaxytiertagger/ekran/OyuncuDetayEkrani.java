/*
 * Shows one player's tier record: a title with the name, a bordered box with name, tier, game mode
 * and last-test text, and a 48-pixel head image at the box's right. The tier string is parsed into
 * a number that picks the border colour and, together with the tier type, a colour code from the
 * mod configuration. Tiers that are not numbers fall back to 0. The head image is requested once
 * at init through CiltYardimcisi, whose callback hands the texture id to the client thread, and
 * rendering draws it only after that id has arrived. Both the back button and close return to the
 * parent screen.
 */
package com.dormevo.galaxytiertagger.ekran;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.ModYapilandirma;
import com.dormevo.galaxytiertagger.api.model.OyuncuBilgi;
import com.dormevo.galaxytiertagger.util.CiltYardimcisi;
import com.dormevo.galaxytiertagger.uyumluluk.MetinCiziciYardimci;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/**
 * Oyuncu detay ekranı
 * 
 * Bu ekran bir oyuncunun tier bilgilerini (Tier, oyun modu, son test tarihi)
 * ve oyuncunun skin'ini gösterir.
 */
public class OyuncuDetayEkrani extends class_437 {
    private final class_437 parent; // Önceki ekran
    private final OyuncuBilgi bilgi; // Gösterilecek oyuncu bilgisi
    /**
     * Stays null until the skin callback delivers an id, and rendering skips the head image until
     * then.
     */
    private class_2960 skinTexture = null;
    /**
     * Chooses how the texture is sampled: true draws the whole 64x64 image, false crops the face
     * and hat regions of a skin layout.
     */
    private boolean isExternalSkin = false;
    
    /**
     * Detay ekranı oluşturucu
     * 
     * @param parent Önceki ekran
     * @param bilgi Oyuncu bilgisi
     */
    public OyuncuDetayEkrani(class_437 parent, OyuncuBilgi bilgi) {
        super(class_2561.method_43470("Oyuncu Detayları"));
        this.parent = parent;
        this.bilgi = bilgi;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Geri butonu
        method_37063(
            class_4185.method_46430(
                class_5244.field_24334,
                button -> {
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(this.parent);
                    }
                }
            )
            .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 27, 200, 20)
            .method_46431()
        );

        // Skin yükle
        loadSkin();
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Arka plan
        renderBackgroundSafe(context, mouseX, mouseY, delta);
        
        // Widget'lar
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Ekran başlığı (oyuncu adı)
        MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
            class_2561.method_43470("§l" + bilgi.name + "'nin Profili"), this.field_22789 / 2, 30, 0xFFFFFF);
        
        // Ana bilgi kutusu
        drawProfileBox(context);
    }
    
    private void drawProfileBox(class_332 context) {
        int boxWidth = 320;
        int boxHeight = 140;
        // Centres a 320x140 box: on a 400x300 screen it spans x 40..360 and y 80..220.
        int boxX = (this.field_22789 - boxWidth) / 2;
        int boxY = (this.field_22790 - boxHeight) / 2;
        
        ModYapilandirma config = GalaxyTierTagger.getInstance().getYapilandirma();
        
        // Kutu arka planı ve kenarlığı
        int tierNumara;
        try {
            // A tier of "3" gives 3, which picks case 3 of getTierBorderColor and is also passed
            // to the config colour lookup.
            tierNumara = Integer.parseInt(bilgi.tier);
        } catch (NumberFormatException e) {
            tierNumara = 0; // Sayı olmayan tier varsayılan renkleri alır
        }
        
        context.method_25294(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);
        context.method_49601(boxX, boxY, boxWidth, boxHeight, getTierBorderColor(tierNumara));
        
        // Metin içeriği (sol taraf)
        int contentX = boxX + 20;
        // Rows start 20 pixels inside the box: the name at +20, then the tier, mode and last-test
        // rows at +50, +70 and +90 from the box top.
        int contentY = boxY + 20;
        
        // Oyuncu adı (büyük)
        MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793,
            class_2561.method_43470("§l§n" + bilgi.name), contentX, contentY, 0xFFFFFF);
        
        contentY += 30;
        
        // Tier bilgileri
        String tierRenk = config.getTierRengi(tierNumara, bilgi.tierType);
        // Any tierType other than HT, compared without regard to case, is labelled Low Tier.
        String tierTip = bilgi.tierType.equalsIgnoreCase("HT") ? "High Tier" : "Low Tier";
        
        MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793,
            class_2561.method_43470("§lTier:"), contentX, contentY, 0xAAAAAA);
        
        // The text is the colour code, then type, then number, then a reset and grey label; type
        // "HT" with tier "3" reads as HT3 (High Tier).
        MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793,
            class_2561.method_43470(tierRenk + bilgi.tierType + bilgi.tier + " §r§7(" + tierTip + ")"),
            contentX + 40, contentY, 0xFFFFFF);
        
        contentY += 20;
        
        // Oyun modu
        MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793,
            class_2561.method_43470("§7Oyun Modu:"), contentX, contentY, 0xAAAAAA);
        
        MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793,
            class_2561.method_43470("§f" + bilgi.mode), contentX + 90, contentY, 0xFFFFFF);
        
        contentY += 20;
        
        // Son test
        MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793,
            class_2561.method_43470("§7Son Test:"), contentX, contentY, 0xAAAAAA);
        
        MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793,
            class_2561.method_43470("§f" + bilgi.lastTested), contentX + 90, contentY, 0xFFFFFF);

        // Skin render (sağ taraf)
        int avatarSize = 48;
        // The avatar is inset 20 pixels from the box's right and top edges; with boxX 40 it spans
        // x 292..340.
        int avatarX = boxX + boxWidth - avatarSize - 20;
        int avatarY = boxY + 20;

        // Skin arka planı
        context.method_25294(avatarX, avatarY, avatarX + avatarSize, avatarY + avatarSize, 0xFF2A2A2A);
        context.method_49601(avatarX, avatarY, avatarSize, avatarSize, getTierBorderColor(tierNumara));

        if (skinTexture != null) {
            if (isExternalSkin) {
                // Harici kafa resmi: 64x64 dokunun tamamı kutuya sığdırılarak çizilir
                context.method_25293(class_10799.field_56883, skinTexture, avatarX, avatarY, 0.0F, 0.0F, avatarSize, avatarSize, 64, 64, 64, 64);
            } else {
                // Standard Minecraft kafa render
                context.method_25290(class_10799.field_56883, skinTexture, avatarX, avatarY, 8.0F, 8.0F, avatarSize, avatarSize, 64, 64);
                // The second draw, from u 40, lays the hat region of the same texture over the
                // face.
                context.method_25290(class_10799.field_56883, skinTexture, avatarX, avatarY, 40.0F, 8.0F, avatarSize, avatarSize, 64, 64);
            }
        }
    }
    
    /**
     * Tier numarasına göre kenarlık rengi döndürür
     */
    private int getTierBorderColor(int tier) {
        // Tiers 1 to 5 each get their own border colour; 0 from a failed parse and any other
        // number use the default.
        switch (tier) {
            case 1: return 0xFFFF5555;
            case 2: return 0xFFFFFF55;
            case 3: return 0xFF55FF55;
            case 4: return 0xFF55FFFF;
            case 5: return 0xFFAAAAAA;
            default: return 0xFF00D9FF;
        }
    }
    
    /**
     * Sürüm uyumlu arka plan çizimi; hiçbir renderBackground imzası çalışmazsa gradyan ile doldurur.
     */
    private void renderBackgroundSafe(class_332 context, int mouseX, int mouseY, float delta) {
        // Unlike the search screen, any failure of the four-argument attempt, not only a missing
        // method, moves on to the one-argument form.
        try {
            var m = class_437.class.getMethod("renderBackground", class_332.class, int.class, int.class, float.class);
            m.invoke(this, context, mouseX, mouseY, delta);
            return;
        } catch (Exception ignore) {
            try {
                var m2 = class_437.class.getMethod("renderBackground", class_332.class);
                m2.invoke(this, context);
                return;
            } catch (Exception ignore2) { }
        }
        // Reached only when both reflective calls failed.
        context.method_25296(0,0,this.field_22789,this.field_22790,0xC0101010,0xD0101010);
    }
    
    @Override
    public void method_25419() {
        // Closing returns to the parent screen when a client is present.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    /**
     * Skin'i CiltYardimcisi üzerinden doğrudan yükler
     */
    private void loadSkin() {
        // Without a client there is no thread to hand the texture to, so no request is made.
        if (this.field_22787 == null)
            return;

        System.out.println("[Galaxy] Cilt yükleme (doğrudan): " + bilgi.name);

        // The fields are set inside the client's execute, so rendering reads them on the client
        // thread; a null id leaves only the dark square with its border.
        CiltYardimcisi.kafaYukle(bilgi.name, id -> {
            if (id != null && this.field_22787 != null) {
                this.field_22787.execute(() -> {
                    this.skinTexture = id;
                    this.isExternalSkin = true;
                    System.out.println("[Galaxy] Kafa resmi başarıyla atandı.");
                });
            }
        });
    }
}
