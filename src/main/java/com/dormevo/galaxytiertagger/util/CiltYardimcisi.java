/*
 * Fetches a player's 64-pixel head image over HTTP on a background thread and decodes it, then
 * hands it to the client's main-thread executor, which registers it as a texture under a fresh
 * identifier and passes that identifier to the caller's callback. The base URL comes from the
 * galaxytiertagger.kafaUrl system property and falls back to mc-heads.net. The callback runs only
 * on success; every failure is just logged.
 */
package com.dormevo.galaxytiertagger.util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public class CiltYardimcisi {

    /**
     * Dış kaynaktan (mc-heads.net) oyuncu kafa resmini indirir ve bir Minecraft dokusu olarak yükler.
     */
    public static void kafaYukle(String oyuncuAdi, Consumer<class_2960> geriCagirma) {
        CompletableFuture.runAsync(() -> {
            try {
                // 64 pixel çözünürlüklü kafa resmini al
                URL url = new URL(System.getProperty("galaxytiertagger.kafaUrl", "https://mc-heads.net") + "/avatar/" + oyuncuAdi + "/64");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestProperty("User-Agent", "Mozilla/5.0");

                // Any status other than 200 ends the task with no log line and no callback.
                if (connection.getResponseCode() == 200) {
                    try (InputStream is = connection.getInputStream()) {
                        // Resmi oku
                        class_1011 image = class_1011.method_4309(is);

                        // Ana thread'e geçip dokuyu kaydet
                        class_310.method_1551().execute(() -> {
                            try {
                                // The millisecond timestamp gives every load its own identifier,
                                // so reloading the same player registers a new texture rather than
                                // reusing one; Locale.ROOT keeps the lowercasing independent of
                                // the default locale.
                                class_2960 id = class_2960.method_60655("galaxy", "avatars/" + oyuncuAdi.toLowerCase(Locale.ROOT) + "_" + System.currentTimeMillis());
                                class_310.method_1551().method_1531().method_4616(id, new class_1043(() -> "galaxy_avatar_" + oyuncuAdi, image));
                                geriCagirma.accept(id);
                                System.out.println("[Galaxy] Kafa resmi yüklendi: " + oyuncuAdi);
                            } catch (Exception e) {
                                System.err.println("[Galaxy] Doku kaydedilirken hata: " + e.getMessage());
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Catches connect or read timeouts (5000 ms each), malformed URLs and decode
                // errors; the callback is not called.
                System.err.println("[Galaxy] Dış kafa resmi alınamadı: " + e.getMessage());
            }
        });
    }
}
