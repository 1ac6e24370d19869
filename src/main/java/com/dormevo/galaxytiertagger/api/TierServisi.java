package com.dormevo.galaxytiertagger.api;

import com.dormevo.galaxytiertagger.GalaxyTierTagger;
import com.dormevo.galaxytiertagger.api.model.ApiYanit;
import com.dormevo.galaxytiertagger.api.model.HileliYanit;
import com.dormevo.galaxytiertagger.api.model.WaitlistDurumu;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Tier listesi, hileli listesi ve waitlist durumu için HTTP istemcisi.
 */
public class TierServisi {
    private static final Gson GSON = new Gson();

    public ApiYanit tierleriFetchEt(String url) {
        return fetchEt(url, ApiYanit.class);
    }

    public HileliYanit hileleriFetchEt(String url) {
        return fetchEt(url, HileliYanit.class);
    }

    public WaitlistDurumu waitlistFetchEt(String url) {
        return fetchEt(url, WaitlistDurumu.class);
    }

    /**
     * GETs the URL and reads the UTF-8 JSON body into the given type. Any failure (no connection, a status other
     * than 200, malformed JSON) is logged and gives null, which callers take as "keep the old data".
     */
    public <T> T fetchEt(String url, Class<T> tip) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");

            if (connection.getResponseCode() != 200) {
                GalaxyTierTagger.LOGGER.warn("Veri alınamadı: {} (HTTP {})", url, connection.getResponseCode());
                return null;
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, tip);
            }
        } catch (Exception e) {
            GalaxyTierTagger.LOGGER.warn("Veri alınamadı: {} ({})", url, e.toString());
            return null;
        }
    }
}
