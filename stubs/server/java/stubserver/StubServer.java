/* Replaces the app's backend (the api_v3 PHP endpoints of app.network.StickerApi and the Tenor-style GIF
 * calls on the same base URL) for runs and tests: a small HTTP server on the JDK's com.sun.net.httpserver
 * that keeps its state in memory, seeded from the plain files in stubs/server/data. Start it with
 * StubServer.start(port) (0 = a free port) and point the app at it with -Dminovan.api.url=<baseUrl()>. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;

    private StubServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        this.api = new Api(store);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with state seeded from the default data folder. */
    public static StubServer start(int port) throws IOException {
        return start(port, dataDir());
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        // Binds only to the loopback address, so unlike the networked backend it stands in for,
        // only clients on the same machine can reach it.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(http, pool, new Store(dataDir));
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The URL to give the app as minovan.api.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api_v3/";
    }

    /** The in-memory state, for tests that want to look at or prepare it directly. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = start(port);
        System.out.println(server.baseUrl());
    }

    /**
     * The seed folder: the system property stubserver.data, else stubs/server/data under the working
     * directory (Maven runs tests from the project folder), else found by walking up from this class's
     * location (target/test-classes or an out folder inside the project).
     */
    static File dataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null && !prop.isEmpty()) return new File(prop);
        File rel = new File("stubs/server/data");
        if (rel.isDirectory()) return rel;
        try {
            File dir = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                File candidate = new File(dir, "stubs/server/data");
                if (candidate.isDirectory()) return candidate;
            }
        } catch (URISyntaxException | SecurityException | NullPointerException ignored) {
        }
        return rel;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // absolute StickerApi URLs such as .../api_v3//app_pop.php arrive with a double slash
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            path = URLDecoder.decode(path, StandardCharsets.UTF_8);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            if (path.startsWith("/files/") || path.startsWith("/uploads/")) {
                serveFile(ex, path.substring(path.indexOf('/', 1) + 1));
                return;
            }
            if (path.startsWith("/api_v3/")) path = path.substring("/api_v3".length());
            Request req = Request.parse(ex, path.substring(1), base);
            Api.Reply reply;
            synchronized (store) {
                reply = api.handle(req);
            }
            send(ex, reply.code, "application/json; charset=utf-8", Json.GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            Map<String, Object> err = new LinkedHashMap<>();
            err.put("status", 0);
            err.put("message", "Server error: " + e);
            send(ex, 500, "application/json; charset=utf-8", Json.GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] data;
        synchronized (store) {
            data = store.file(rel);
        }
        if (data == null) {
            send(ex, 404, "text/plain", ("Not found: " + rel).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(rel), data);
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** One parsed request: query, form and multipart text fields together, plus the uploaded files. */
    static final class Request {
        final String method;
        final String path;
        /** http://host:port/ as the client addressed us; file URLs in replies are built on it. */
        final String base;
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        String authorization = "";

        private Request(String method, String path, String base) {
            this.method = method;
            this.path = path;
            this.base = base;
        }

        String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }

        static Request parse(HttpExchange ex, String path, String base) throws IOException {
            Request r = new Request(ex.getRequestMethod(), path, base);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null) r.authorization = auth.trim();
            parseForm(ex.getRequestURI().getRawQuery(), r.fields);
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || body.length == 0) return r;
            String lower = type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.fields);
            } else if (lower.startsWith("multipart/")) {
                String boundary = param(type, "boundary");
                if (boundary != null) parseMultipart(body, boundary, r);
            }
            return r;
        }

        private static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.put(k, v);
            }
        }

        private static String param(String header, String name) {
            for (String piece : header.split(";")) {
                String p = piece.trim();
                int eq = p.indexOf('=');
                if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                    String v = p.substring(eq + 1).trim();
                    if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                    return v;
                }
            }
            return null;
        }

        private static void parseMultipart(byte[] body, String boundary, Request r) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start = skipLine(body, start);
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headersEnd < 0) break;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int dataStart = headersEnd + 4;
                int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), dataStart);
                if (next < 0) break;
                byte[] data = java.util.Arrays.copyOfRange(body, dataStart, next);
                String disposition = null, contentType = "";
                for (String line : headers.split("\r\n")) {
                    int colon = line.indexOf(':');
                    if (colon < 0) continue;
                    String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                    if (key.equals("content-disposition")) disposition = line.substring(colon + 1);
                    if (key.equals("content-type")) contentType = line.substring(colon + 1).trim();
                }
                if (disposition != null) {
                    String name = param(disposition, "name");
                    String filename = param(disposition, "filename");
                    if (filename == null) {
                        if (name != null) r.fields.put(name, new String(data, StandardCharsets.UTF_8));
                    } else if (data.length > 0) {
                        // an empty file part (the app sends these for "no icon") counts as absent
                        r.files.add(new Part(name == null ? "" : name, filename, contentType, data));
                    }
                }
                pos = next + 2;
            }
        }

        private static int skipLine(byte[] b, int i) {
            while (i < b.length && b[i] != '\n') i++;
            return i + 1;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        List<Part> files(String... names) {
            List<Part> out = new ArrayList<>();
            for (Part p : files) {
                for (String n : names) {
                    if (p.name.equals(n)) out.add(p);
                }
            }
            return out;
        }
    }

    /** An uploaded file part. */
    static final class Part {
        final String name, filename, contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    static byte[] readFile(File f) {
        try {
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
