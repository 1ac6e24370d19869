/*
 * Builds the settings page that Mod Menu opens for this mod, as one centred column of buttons. The
 * constructor reads the config object once from the mod instance. The three toggle buttons flip
 * boolean fields on that object and call kaydet on each click. Other buttons ask the tier manager
 * to refresh its data, open the search, cheat-query and statistics screens with this screen as
 * their parent, or open an external page. Rendering draws a background, then the buttons, then the
 * title text over them; closing returns to the screen passed in.
 */
package com.dormevo.galaxytiertagger.entegrasyon;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.ModYapilandirma;
import com.dormevo.galaxytiertagger.ekran.HileSorguEkrani;
import com.dormevo.galaxytiertagger.ekran.IstatistikEkrani;
import com.dormevo.galaxytiertagger.ekran.OyuncuAramaEkrani;
import com.dormevo.galaxytiertagger.uyumluluk.MetinCiziciYardimci;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ModMenuEntegrasyon implements ModMenuApi {
    
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu hands the factory the screen that is currently open, and this constructor takes
        // exactly that one argument, so every opening builds a fresh AyarlarEkrani whose parent is
        // that screen.
        return AyarlarEkrani::new;
    }
    
    public static class AyarlarEkrani extends class_437 {
        private final class_437 parent;
        /**
         * Read once in the constructor; each toggle changes fields of this object directly and
         * then calls kaydet, so the labels and the stored flags stay in step.
         */
        private final ModYapilandirma config;
        
        public AyarlarEkrani(class_437 parent) {
            super(class_2561.method_43470("GalaxyTierTagger"));
            this.parent = parent;
            this.config = GalaxyTierTagger.getInstance().getYapilandirma();
        }
        
        @Override
        protected void method_25426() {
            super.method_25426();
            
            // Every column button is 300 wide, so starting at merkez - 150 centres it; with a
            // width of 400, merkez is 200 and each button spans x 150 to 450.
            int merkez = this.field_22789 / 2;
            int y = 60;
            
            method_37063(class_4185.method_46430(
                class_2561.method_43470("Tier Etiketleri: " + (config.etiketleriGoster ? "§aAktif" : "§cPasif")),
                button -> {
                    // The flag is flipped before the label is rebuilt, so the text always shows
                    // the new state; kaydet runs after every single click rather than once when
                    // the page closes.
                    config.etiketleriGoster = !config.etiketleriGoster;
                    button.method_25355(class_2561.method_43470("Tier Etiketleri: " + (config.etiketleriGoster ? "§aAktif" : "§cPasif")));
                    config.kaydet();
                }
            ).method_46434(merkez - 150, y, 300, 20).method_46431());
            // Rows step 25 apart inside a group and 40 between groups, so the toggles sit at y 60,
            // 85 and 110, refresh at 150, the three screen buttons at 180, 205 and 230, and the
            // link at 270.
            y += 25;
            
            method_37063(class_4185.method_46430(
                class_2561.method_43470("Otomatik Yenileme: " + (config.otomatikYenileme ? "§aAktif" : "§cPasif")),
                button -> {
                    config.otomatikYenileme = !config.otomatikYenileme;
                    button.method_25355(class_2561.method_43470("Otomatik Yenileme: " + (config.otomatikYenileme ? "§aAktif" : "§cPasif")));
                    config.kaydet();
                }
            ).method_46434(merkez - 150, y, 300, 20).method_46431());
            y += 25;
            
            method_37063(class_4185.method_46430(
                class_2561.method_43470("Waitlist Bildirimleri: " + (config.waitlistBildirimleri ? "§aAktif" : "§cPasif")),
                button -> {
                    config.waitlistBildirimleri = !config.waitlistBildirimleri;
                    button.method_25355(class_2561.method_43470("Waitlist Bildirimleri: " + (config.waitlistBildirimleri ? "§aAktif" : "§cPasif")));
                    config.kaydet();
                }
            ).method_46434(merkez - 150, y, 300, 20).method_46431());
            y += 40;
            
            method_37063(class_4185.method_46430(
                class_2561.method_43470("🔄 Verileri Yenile"),
                button -> {
                    // The refresh is requested first, then the label switches at once; nothing
                    // here waits for the refresh to finish.
                    GalaxyTierTagger.getInstance().getTierYoneticisi().verileriYenile();
                    button.method_25355(class_2561.method_43470("§aYenileniyor..."));
                    // A separate thread does the 2 second wait so the click handler returns
                    // straight away, and the label reset is handed to field_22787.execute rather
                    // than applied on the worker thread; if the thread is interrupted the label
                    // keeps the Yenileniyor text.
                    new Thread(() -> {
                        try {
                            Thread.sleep(2000);
                            if (this.field_22787 != null) {
                                this.field_22787.execute(() -> button.method_25355(class_2561.method_43470("🔄 Verileri Yenile")));
                            }
                        } catch (InterruptedException e) {
                        }
                    }).start();
                }
            ).method_46434(merkez - 150, y, 300, 20).method_46431());
            y += 30;
            
            method_37063(class_4185.method_46430(
                class_2561.method_43470("🔍 Oyuncu Tier Arama"),
                button -> {
                    if (this.field_22787 != null) {
                        // Passing this as the parent lets the opened screen come back to this
                        // page.
                        this.field_22787.method_1507(new OyuncuAramaEkrani(this));
                    }
                }
            ).method_46434(merkez - 150, y, 300, 20).method_46431());
            y += 25;
            
            method_37063(class_4185.method_46430(
                class_2561.method_43470("§4⚠ Hileli Oyuncu Sorgu"),
                button -> {
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(new HileSorguEkrani(this));
                    }
                }
            ).method_46434(merkez - 150, y, 300, 20).method_46431());
            y += 25;
            
            method_37063(class_4185.method_46430(
                class_2561.method_43470("📊 Maç İstatistikleri"),
                button -> {
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(new IstatistikEkrani(this));
                    }
                }
            ).method_46434(merkez - 150, y, 300, 20).method_46431());
            y += 40;
            
            method_37063(class_4185.method_46430(
                class_2561.method_43470("💬 Discord: discord.example/topluluk"),
                button -> {
                    if (this.field_22787 != null) {
                        class_156.method_668().method_670("https://discord.example/topluluk");
                    }
                }
            ).method_46434(merkez - 150, y, 300, 20).method_46431());
            
            // Anchored to the bottom edge instead of the running y, 200 wide and centred; at a
            // height of 240 it sits at y 210.
            method_37063(class_4185.method_46430(
                class_2561.method_43470("Geri Dön"),
                button -> {
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(parent);
                    }
                }
            ).method_46434(merkez - 100, this.field_22790 - 30, 200, 20).method_46431());
        }
        
        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            // Drawn first so the buttons drawn by super and the title text drawn after it both
            // appear on top.
            renderBackgroundSafe(context, mouseX, mouseY, delta);
            super.method_25394(context, mouseX, mouseY, delta);
            
            MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
                class_2561.method_43470("§l§nGalaxyTierTagger"), this.field_22789 / 2, 20, 0x00D9FF);
            
            MetinCiziciYardimci.drawCenteredTextWithShadow(context, this.field_22793,
                class_2561.method_43470("§7Tier & Hile Kontrol Sistemi"), this.field_22789 / 2, 35, 0xAAAAAA);
            
            MetinCiziciYardimci.drawTextWithShadow(context, this.field_22793,
                class_2561.method_43470("§8v1.3.0"), this.field_22789 - 45, this.field_22790 - 10, 0x555555);
        }
        
        /**
         * Tries the four-argument renderBackground through reflection, then the one-argument form,
         * and if either lookup or call throws, paints a dark top-to-bottom gradient over the whole
         * screen itself, so some backdrop is always drawn.
         */
        private void renderBackgroundSafe(class_332 context, int mouseX, int mouseY, float delta) {
            try {
                class_437.class.getMethod("renderBackground", 
                    class_332.class, int.class, int.class, float.class)
                    .invoke(this, context, mouseX, mouseY, delta);
            } catch (Exception e) {
                try {
                    class_437.class.getMethod("renderBackground", class_332.class)
                        .invoke(this, context);
                } catch (Exception ex) {
                    context.method_25296(0, 0, this.field_22789, this.field_22790,
                        0xC0101010, 0xD0101010);
                }
            }
        }
        
        @Override
        public void method_25419() {
            // Goes to the same screen as the Geri Dön button, so leaving by either path ends on
            // the parent.
            if (this.field_22787 != null) {
                this.field_22787.method_1507(parent);
            }
        }
    }
}
