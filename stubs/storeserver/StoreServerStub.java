// Stand-in for the theme and wallpaper store's server (all its hosts are placeholders, *.example):
// a small HTTP server on this machine that answers each request from the data files in data/.
// com.lib.request.StoreServer points the app at it; the README says how to start it.
package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Routes, after "/<host>/" (the placeholder host without ".example"):
 * get_themecfg_zip.php (index of the four config addresses), theme_wallpaper/Themes_cfg_foreign.zip and
 * Wallpapers_cfg_foreign.zip (data/themes.json, data/wallpapers.json zipped), theme_tag_cfg.json and
 * wallpaper_tag_cfg.json, vote.php (adds the vote to its name's like count in the lists served from then on), themes/NAME.zip (a theme built from its entry in themes.json, with the icon parts of data/theme),
 * img/NAME.png (a solid image whose colour follows its name), res/NAME.zip (the entries named in
 * data/res/NAME.txt: the file data/res/NAME/ENTRY where there is one, else a solid image; frame_widget/NAME.zip
 * likewise from data/frame_widget) and any other path with ?type=T&version=V (data/lists/T.json, or "[]" when V is
 * not older). "{base}" in the data stands for this server's address.
 */
public final class StoreServerStub {
    private final File data;
    private final HttpServer server;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** The keys of a voted class's name and like count in the data ("third_party_themes" is in no list). */
    private static final Map<String, String[]> LIKE_KEYS = Map.of("theme", new String[]{"theme_name", "theme_like"},
            "wallpaper", new String[]{"wallpaper_name", "wallpaper_like"}, "live_wallpaper", new String[]{"name", "likes"});
    /** The votes taken: the pattern of a name's like count, and the sum to add to it. */
    private final Map<String, Integer> votes = new ConcurrentHashMap<>();

    public StoreServerStub(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : "stubs/storeserver/data");
        StoreServerStub s = new StoreServerStub(dir, args.length > 1 ? Integer.parseInt(args[1]) : 8765);
        s.start();
        System.out.println("store server on " + s.base() + " from " + dir.getAbsolutePath());
    }

    public StoreServerStub start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Requests served so far, each as "path?query". */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        log.add(query == null ? path : path + "?" + query);
        System.out.println("[store server] " + ex.getRequestMethod() + " " + ex.getRequestURI());
        Map<String, String> q = params(query);
        // The first path segment, which stands for the placeholder host, is dropped without being
        // checked, so any name there reaches the same routes.
        String route = path.replaceFirst("^/[^/]+/", "");
        try {
            if (route.endsWith("get_themecfg_zip.php")) {
                String b = base();
                send(ex, 200, "application/json", ("{\"theme_cfg\":\"" + b + "storage/theme_wallpaper/Themes_cfg_foreign.zip\","
                        + "\"wallpaper_cfg\":\"" + b + "storage/theme_wallpaper/Wallpapers_cfg_foreign.zip\","
                        + "\"theme_tag_cfg\":\"" + b + "storage/theme_tag_cfg.json\","
                        + "\"wallpaper_tag_cfg\":\"" + b + "storage/wallpaper_tag_cfg.json\"}").getBytes(StandardCharsets.UTF_8));
            } else if (route.endsWith("Themes_cfg_foreign.zip") || route.endsWith("Themes_cfg_cn.zip")) {
                send(ex, 200, "application/zip", zip(Map.of("Themes_cfg_foreign.txt", text("themes.json").getBytes(StandardCharsets.UTF_8))));
            } else if (route.endsWith("Wallpapers_cfg_foreign.zip") || route.endsWith("Wallpapers_cfg_cn.zip")) {
                send(ex, 200, "application/zip", zip(Map.of("Wallpapers_cfg_foreign.txt", text("wallpapers.json").getBytes(StandardCharsets.UTF_8))));
            } else if (route.endsWith("_tag_cfg.json")) {
                send(ex, 200, "application/json", text(route.substring(route.lastIndexOf('/') + 1)).getBytes(StandardCharsets.UTF_8));
            } else if (route.endsWith("vote.php")) {
                boolean valid = q.containsKey("name") && q.containsKey("vote");
                String[] keys = LIKE_KEYS.get(q.get("class"));
                if (valid && keys != null) {
                    // Vote sums live only in this map and are applied as text() reads a file, so
                    // the data files stay unchanged and the counts reset on restart. For example,
                    // votes of 2 and then -1 for one theme add 1 to its "theme_like" in every
                    // later answer.
                    votes.merge("(\"" + keys[0] + "\"\\s*:\\s*\"" + Pattern.quote(q.get("name")) + "\"[^{}]*?\"" + keys[1]
                            + "\"\\s*:\\s*)(-?\\d+)", parse(q.get("vote")), Integer::sum);
                }
                send(ex, valid ? 200 : 400, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (route.startsWith("themes/") && route.endsWith(".zip")) {
                String name = route.substring(7, route.length() - 4);
                if (!text("themes.json").contains("\"theme_name\":\"" + name + "\"")) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                Map<String, byte[]> entries = new LinkedHashMap<>();
                entries.put("theme.xml", ("<theme name=\"" + name + "\"/>").getBytes(StandardCharsets.UTF_8));
                entries.put("wallpaper.jpg", png(name));
                // its icon parts: a solid back, and the mask and upon of data/theme
                entries.put("iconback.png", png("iconback"));
                for (File part : new File(data, "theme").listFiles()) entries.put(part.getName(), Files.readAllBytes(part.toPath()));
                send(ex, 200, "application/zip", zip(entries));
            } else if (route.startsWith("img/")) {
                send(ex, 200, "image/png", png(route.substring(4)));
            } else if ((route.startsWith("res/") || route.startsWith("frame_widget/")) && route.endsWith(".zip")) {
                File list = new File(data, route.substring(0, route.length() - 4) + ".txt");
                if (!list.isFile()) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                Map<String, byte[]> entries = new LinkedHashMap<>();
                for (String n : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
                    File given = new File(data, route.substring(0, route.length() - 4) + "/" + n.trim());
                    if (!n.trim().isEmpty()) entries.put(n.trim(), given.isFile() ? Files.readAllBytes(given.toPath()) : png(n.trim()));
                }
                send(ex, 200, "application/zip", zip(entries));
            } else if (q.containsKey("type")) {
                File f = new File(data, "lists/" + q.get("type") + ".json");
                if (!f.isFile()) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                String body = text("lists/" + q.get("type") + ".json");
                Matcher m = Pattern.compile("\"version\"\\s*:\\s*\"(\\d+)\"").matcher(body);
                int have = parse(q.get("version"));
                // A missing or non-numeric version parses as 0, and a file with no "version" field
                // never matches, so in both cases the full list is sent.
                if (m.find() && have >= Integer.parseInt(m.group(1))) body = "[]";
                send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            // Only runtime errors become a 500 answer; an IOException, such as a missing data file
            // read by text(), propagates out of handle instead.
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static int parse(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String text(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base()).replace("\r", "").replace("\n", "");
        for (Map.Entry<String, Integer> vote : votes.entrySet()) {
            Matcher m = Pattern.compile(vote.getKey()).matcher(text);
            StringBuilder out = new StringBuilder();
            while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(m.group(1) + (Integer.parseInt(m.group(2)) + vote.getValue())));
            text = m.appendTail(out).toString();
        }
        return text;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> m = new LinkedHashMap<>();
        if (query == null) return m;
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A 16x16 PNG of one colour taken from the name, so that different images look different. */
    static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() | 0x404040;
        int w = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (body.length >>> 24), (byte) (body.length >>> 16), (byte) (body.length >>> 8), (byte) body.length});
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
