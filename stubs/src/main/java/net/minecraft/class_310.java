package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

/**
 * Stand-in for Minecraft's client, the game window. After the "client" entrypoints it opens the title screen, ticks
 * 20 times a second (queued tasks, the screen's tick, END_CLIENT_TICK) and between ticks runs the lines typed on
 * standard input (see the README) until they end. The GUI is 640x360 (1920x1080 at GUI scale 3);
 * {@code -Dkonak.yukseklik} sets another height.
 */
public class class_310 {
    private static final String SON = new String("son");
    private static class_310 ornek;
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_329 field_1705 = new class_329();
    public class_437 field_1755;
    private class_642 sunucu;
    private final class_1060 dokular = new class_1060();
    private final class_327 yazici = new class_327();
    private final Queue<Runnable> gorevler = new ConcurrentLinkedQueue<>();
    private final CommandDispatcher<FabricClientCommandSource> komutlar = new CommandDispatcher<>();
    private int fareX;
    private int fareY;

    public static class_310 method_1551() {
        return ornek;
    }

    public void execute(Runnable gorev) {
        // Always queued for the next tick, even from the client thread; Minecraft's client runs a
        // task at once when called on its own thread outside task processing.
        gorevler.add(gorev);
    }

    public class_642 method_1558() {
        return sunucu;
    }

    public class_1060 method_1531() {
        return dokular;
    }

    public class_327 yazici() {
        return yazici;
    }

    /**
     * Setting no screen while outside a world opens the title screen, as in the game.
     */
    public void method_1507(class_437 ekran) {
        if (ekran == null && field_1687 == null) {
            ekran = new class_442();
        }
        field_1755 = ekran;
        if (ekran != null) {
            // The size is fixed here; Minecraft uses the window's scaled width and height, and
            // first calls removed() on the screen being replaced.
            ekran.baslat(this, 640, Integer.getInteger("konak.yukseklik", 360));
        }
    }

    /**
     * Started by the launcher inside its transforming class loader.
     */
    public static void calistir() throws Exception {
        ornek = new class_310();
        Files.createDirectories(FabricLoader.getInstance().getConfigDir());
        // Only "client" entrypoints run; Fabric Loader runs the "main" ones before them.
        for (String sinif : girisNoktalari("client")) {
            ((ClientModInitializer) yarat(sinif)).onInitializeClient();
        }
        for (ClientCommandRegistrationCallback kayit : ClientCommandRegistrationCallback.EVENT.dinleyiciler()) {
            // Commands are registered once at start-up with a null registry access, while Fabric
            // API fires this callback on each command tree received from a server and passes a
            // real CommandRegistryAccess.
            kayit.register(ornek.komutlar, null);
        }
        ornek.method_1507(null);
        ornek.dongu();
    }

    private void dongu() throws InterruptedException {
        BlockingQueue<String> satirlar = new LinkedBlockingQueue<>();
        Thread konsol = new Thread(() -> {
            try (BufferedReader okuyucu = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String satir; (satir = okuyucu.readLine()) != null; ) {
                    satirlar.add(satir);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            satirlar.add(SON);
        }, "Konsol");
        konsol.setDaemon(true);
        konsol.start();
        long tikSuresi = Long.getLong("konak.tikMs", 50);
        int bekleme = 0;
        while (true) {
            long bas = System.currentTimeMillis();
            tik();
            if (bekleme > 0) {
                bekleme--;
            }
            for (String satir; bekleme == 0 && (satir = satirlar.poll()) != null; ) {
                if (satir == SON || satir.trim().equals("cik")) {
                    return;
                }
                bekleme = isle(satir.trim());
            }
            Thread.sleep(Math.max(0, tikSuresi - (System.currentTimeMillis() - bas)));
        }
    }

    private void tik() {
        for (Runnable gorev; (gorev = gorevler.poll()) != null; ) {
            gorev.run();
        }
        if (field_1755 != null) {
            field_1755.method_25393();
        }
        for (ClientTickEvents.EndTick dinleyici : ClientTickEvents.END_CLIENT_TICK.dinleyiciler()) {
            dinleyici.onEndTick(this);
        }
    }

    /**
     * Runs one typed line; returns how many ticks to wait before the next.
     */
    private int isle(String satir) {
        String[] parcalar = satir.split(" ", 2);
        String arguman = parcalar.length > 1 ? parcalar[1] : "";
        if (satir.startsWith("/")) {
            try {
                komutlar.execute(satir.substring(1), new FabricClientCommandSource());
            } catch (CommandSyntaxException e) {
                sohbet("§c" + e.getMessage());
            } catch (RuntimeException e) {
                sohbet("§cKomut çalıştırılırken hata oluştu: " + e);
            }
            return 0;
        }
        switch (parcalar[0]) {
            case "bekle" -> {
                return Integer.parseInt(arguman);
            }
            case "sunucu" -> {
                String[] adresVeAd = arguman.split(" ");
                sunucu = new class_642(adresVeAd[0]);
                field_1687 = new class_638();
                field_1724 = new class_746(profil(adresVeAd[1]));
                oyuncuEkle(field_1724);
                method_1507(null);
            }
            case "oyuncu" -> {
                if (field_1687 == null) {
                    System.out.println("Önce bir sunucuya katıl: sunucu <adres> <ad>");
                    return 0;
                }
                for (String ad : arguman.split(" ")) {
                    oyuncuEkle(new class_1657(profil(ad)));
                }
            }
            case "sohbet" -> sohbet(arguman);
            case "isimler" -> {
                if (field_1687 != null) {
                    field_1687.method_18456().forEach(oyuncu -> System.out.println("[İsim] " + oyuncu.method_5476()));
                }
            }
            case "tab" -> field_1705.sekmeListesi().girdiler()
                    .forEach(girdi -> System.out.println("[Tab] " + field_1705.sekmeListesi().method_1918(girdi)));
            case "yazi" -> new class_8138.class_8141(yazici).method_49057(class_2561.method_43470(arguman), 200)
                    .satirlar().forEach(yazi -> System.out.println("[Yazı] " + yazi));
            case "modmenu" -> {
                for (String sinif : girisNoktalari("modmenu")) {
                    method_1507(((ModMenuApi) yarat(sinif)).getModConfigScreenFactory().create(field_1755));
                }
            }
            default -> ekranaGonder(parcalar[0], arguman);
        }
        return 0;
    }

    /**
     * The lines that act on the current screen.
     */
    private void ekranaGonder(String komut, String arguman) {
        class_437 ekran = field_1755;
        if (ekran == null) {
            System.out.println("[Ekran] yok");
            return;
        }
        switch (komut) {
            case "ekran" -> {
                class_332 context = new class_332();
                ekran.method_25394(context, fareX, fareY, 0);
                System.out.println("[Ekran] " + ekran);
                context.kayitlar().forEach(kayit -> System.out.println("  " + kayit));
            }
            case "tikla" -> {
                for (class_364 cocuk : ekran.method_25396()) {
                    if (cocuk instanceof class_4185 dugme && dugme.etiket().getString().replaceAll("§.", "").contains(arguman)) {
                        fareX = dugme.ortaX();
                        fareY = dugme.ortaY();
                        ekran.method_25402(fareX, fareY, 0);
                        return;
                    }
                }
                System.out.println("[Ekran] böyle bir düğme yok: " + arguman);
            }
            case "fare" -> {
                String[] xy = arguman.split(" ");
                fareX = Integer.parseInt(xy[0]);
                fareY = Integer.parseInt(xy[1]);
                ekran.method_25402(fareX, fareY, 0);
            }
            case "yaz" -> arguman.chars().forEach(karakter -> ekran.karakterYaz((char) karakter));
            case "tus" -> ekran.method_25404(Integer.parseInt(arguman), 0, 0);
            case "tekerlek" -> ekran.method_25401(fareX, fareY, 0, Double.parseDouble(arguman));
            case "esc" -> ekran.method_25404(256, 0, 0);
            default -> System.out.println("Bilinmeyen satır: " + komut);
        }
    }

    private void sohbet(String mesaj) {
        field_1705.method_1743().method_1812(class_2561.method_43470(mesaj));
    }

    private void oyuncuEkle(class_1657 oyuncu) {
        field_1687.method_18456().add(oyuncu);
        field_1705.sekmeListesi().girdiler().add(new class_640(oyuncu.profil()));
    }

    private static GameProfile profil(String ad) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + ad).getBytes(StandardCharsets.UTF_8)), ad);
    }

    private static List<String> girisNoktalari(String anahtar) {
        return FabricLoader.getInstance().getAllMods().stream()
                .flatMap((ModContainer mod) -> mod.getMetadata().girisNoktalari(anahtar).stream()).toList();
    }

    private static Object yarat(String sinif) {
        try {
            // Only a no-argument constructor is used; Fabric Loader's default adapter also accepts
            // Class::field and Class::method references.
            return Class.forName(sinif, true, class_310.class.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Giriş noktası yaratılamadı: " + sinif, e);
        }
    }
}
