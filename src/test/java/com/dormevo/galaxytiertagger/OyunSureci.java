/*
 * Each instance owns an HTTP server on a free local port and a fresh game directory under target,
 * and calistir starts a new JVM for every run with the mod's URL properties pointed at that
 * server. Tests first set the served bodies with sun, sunBaytlar or kaldir and the config with
 * yapilandirma, then call calistir, then read the output or files under config. The server and the
 * directory outlive single runs, so a test can run the client several times and see files left by
 * earlier runs. close stops the server but leaves the directory in place.
 */
package com.dormevo.galaxytiertagger;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: serves documents over HTTP on this machine in place of the outside servers, and runs the stand-in
 * client with the mod through the launcher (so the mixins are applied) in a game dir of its own.
 */
final class OyunSureci implements AutoCloseable {
    /**
     * Steve has a full HT entry in tier group 2; Alex has only a name and mode in group 4.
     */
    static final String TIERLER = "{\"ok\":true,\"data\":{\"mode\":\"NethOP\",\"tiers\":["
            + "{\"tier\":2,\"players\":[{\"name\":\"Steve\",\"tierType\":\"HT\",\"tier\":\"2\",\"mode\":\"NethOP\",\"lastTested\":\"2026-11-30\"}]},"
            + "{\"tier\":4,\"players\":[{\"name\":\"Alex\",\"mode\":\"NethOP\"}]}]}}";
    /**
     * Hileci is active with an end time; HileUstasi is inactive and has only a reason.
     */
    static final String HILELER = "{\"players\":[{\"minecraftNick\":\"Hileci\",\"reason\":\"Kill aura\","
            + "\"addedAt\":\"2026-12-01\",\"expiresAt\":\"2026-12-31\",\"days\":30,\"addedBy\":\"Yetkili\",\"active\":true},"
            + "{\"minecraftNick\":\"HileUstasi\",\"reason\":\"Fly\",\"active\":false}]}";
    static final String WAITLIST_KAPALI = "{\"enabled\":false,\"lastUpdated\":\"2026-12-17 18:00\",\"updatedBy\":\"Yetkili\"}";
    static final String WAITLIST_ACIK = "{\"enabled\":true,\"lastUpdated\":\"2026-12-17 19:00\",\"updatedBy\":\"Yetkili\"}";
    /**
     * Must equal the path ModrinthGuncellemeSistemi appends to the modrinthUrl property, built
     * from the mod id.
     */
    static final String SURUMLER = "/v2/project/galaxytiertagger/version";

    private final HttpServer sunucu;
    /**
     * Path to the bodies served in turn; the last one stays. No entry gives a 404.
     */
    private final Map<String, Deque<byte[]>> belgeler = new ConcurrentHashMap<>();
    /**
     * Requests per path, counted across every run of this instance.
     */
    final Map<String, Integer> istekSayilari = new ConcurrentHashMap<>();
    final Path oyunDizini;
    /**
     * Extra JVM options, placed before the classpath on every later run.
     */
    final List<String> jvmArgumanlari = new ArrayList<>();

    OyunSureci() throws IOException {
        // Port 0 lets the system pick a free port; adres reads the real port back.
        sunucu = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sunucu.createContext("/", istek -> {
            String yol = istek.getRequestURI().getPath();
            istekSayilari.merge(yol, 1, Integer::sum);
            Deque<byte[]> sira = belgeler.get(yol);
            // Polls while more than one body is queued and only peeks at the last one, so the
            // final body keeps being served. Example: with A and B queued, requests get A, then B,
            // then B again.
            byte[] govde = sira == null ? null : sira.size() > 1 ? sira.poll() : sira.peek();
            // A length of -1 tells HttpExchange there is no body, which matches the 404 case.
            istek.sendResponseHeaders(govde == null ? 404 : 200, govde == null ? -1 : govde.length);
            // Closing the body stream ends the exchange, and this is also needed for the 404.
            try (OutputStream cikti = istek.getResponseBody()) {
                if (govde != null) {
                    cikti.write(govde);
                }
            }
        });
        sunucu.start();
        // A relative path, so target must exist in the directory the tests run from.
        oyunDizini = Files.createTempDirectory(Path.of("target"), "oyun");
        Files.createDirectories(oyunDizini.resolve("config"));
        sun("/tierler", TIERLER);
        sun("/hile", HILELER);
        sun("/waitlist", WAITLIST_KAPALI);
        // The default list's only version is 1.3.0, so no update screen opens unless a test serves
        // another list.
        sun(SURUMLER, "[{\"version_number\":\"1.3.0\",\"changelog\":\"-\",\"files\":[]}]");
        // Runs read tiers from this server; tests that write their own config keep this apiUrl.
        yapilandirma("{\"apiUrl\":\"" + adres() + "/tierler\"}");
    }

    String adres() {
        return "http://127.0.0.1:" + sunucu.getAddress().getPort();
    }

    /**
     * Bodies are queued in argument order, and a new call replaces any earlier queue for the path.
     */
    void sun(String yol, String... govdeler) {
        Deque<byte[]> sira = new ConcurrentLinkedDeque<>();
        for (String govde : govdeler) {
            sira.add(govde.getBytes(StandardCharsets.UTF_8));
        }
        sunBaytlar(yol, sira);
    }

    void sunBaytlar(String yol, Deque<byte[]> sira) {
        belgeler.put(yol, sira);
    }

    /**
     * Afterwards the path gets a 404.
     */
    void kaldir(String yol) {
        belgeler.remove(yol);
    }

    void yapilandirma(String json) throws IOException {
        Files.writeString(config("galaxytiertagger.json"), json);
    }

    Path config(String dosya) {
        return oyunDizini.resolve("config").resolve(dosya);
    }

    /**
     * Runs the client with these typed lines until they end; returns everything it printed.
     */
    String calistir(String... satirlar) throws Exception {
        // target/classpath.txt must hold the dependency classpath, otherwise readString throws;
        // the compiled classes come first.
        String sinifYolu = Path.of("target", "classes").toAbsolutePath() + File.pathSeparator
                + Files.readString(Path.of("target", "classpath.txt")).trim();
        // Points the hile, waitlist, update and head URL properties at this server; the tier URL
        // comes from the config instead.
        List<String> komut = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dgalaxytiertagger.hileUrl=" + adres() + "/hile",
                "-Dgalaxytiertagger.waitlistUrl=" + adres() + "/waitlist",
                "-Dgalaxytiertagger.modrinthUrl=" + adres(),
                "-Dgalaxytiertagger.kafaUrl=" + adres()));
        komut.addAll(jvmArgumanlari);
        komut.addAll(List.of("-cp", sinifYolu, "konak.Baslatici"));
        // Runs in the game directory so config files land there; stderr is merged so the output
        // also holds log lines.
        Process surec = new ProcessBuilder(komut).directory(oyunDizini.toFile()).redirectErrorStream(true).start();
        // All input is written and the stream is closed up front, so the client reaches end of
        // input after the last line.
        try (OutputStream girdi = surec.getOutputStream()) {
            girdi.write((String.join("\n", satirlar) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // Reads until the process closes its output, so this blocks for the whole run, and the
        // timeout below only applies afterwards.
        String cikti = new String(surec.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!surec.waitFor(120, TimeUnit.SECONDS)) {
            surec.destroyForcibly();
        }
        return cikti;
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        sunucu.stop(0);
    }
}
