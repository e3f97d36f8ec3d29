// Stand-in for the app's backend (stubs/server): the HTTP side. Decodes the app's request bodies
// (Base64 of UTF-8 JSON, as app.ui.ToastUtils.encode writes them; plain JSON and raw upload bodies
// too), routes each POST path of api.ApiService / api.UserApi to Api, answers plain JSON
// {"rc","rd","model"}, streams the two AI calls as server-sent events, and serves the files and
// drawn images whose URLs it hands out. The app reaches it through -Dqswrite.server=http://127.0.0.1:PORT.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;

    /** One request as the handlers see it: merged parameters, raw body, the base URL to hand out. */
    static final class Req {
        final JsonObject p;
        final byte[] raw;
        final String base;
        final String contentType;

        Req(JsonObject p, byte[] raw, String base, String contentType) {
            this.p = p;
            this.raw = raw;
            this.base = base;
            this.contentType = contentType;
        }

        String s(String key) {
            return Store.s(p, key);
        }

        int i(String key, int def) {
            return Store.i(p, key, def);
        }

        String uid() {
            return s("uid");
        }
    }

    private BackendServer(int port, File dataDir) throws IOException {
        this.store = new Store(dataDir);
        this.api = new Api(store);
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on port (0 = any free port), keeping its files under dataDir. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        if (!dataDir.isDirectory() && !dataDir.mkdirs()) {
            throw new IOException("cannot create " + dataDir);
        }
        System.setProperty("java.awt.headless", "true");
        return new BackendServer(port, dataDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", the value for the qswrite.server system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        store.save();
    }

    /**
     * The server's state, for tests that set up what only payments or long use would make; they
     * change it only while holding lock(), as the server does.
     */
    public JsonObject state() {
        return store.state;
    }

    public Object lock() {
        return store;
    }

    /** The seed's config (version, prices, limits), which tests change only while holding lock(). */
    public JsonObject config() {
        return store.config();
    }

    /** The last SMS code sent to phone (tests read it instead of the log), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            JsonElement e = store.map("sms").get(phone);
            return e == null ? null : Store.s(e.getAsJsonObject(), "code");
        }
    }

    /** The image code kept for key (the phone number on the login screen), or null. */
    public String imageCode(String key) {
        synchronized (store) {
            JsonElement e = store.map("imgcodes").get(key);
            return e == null ? null : e.getAsString();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8899;
        File dir = new File(args.length > 1 ? args[1] : "./target/server-data");
        BackendServer server = start(port, dir);
        System.out.println("qswrite stand-in backend at " + server.baseUrl() + "  (data: " + dir.getAbsolutePath() + ")");
        System.out.println("run the app with -Dqswrite.server=" + server.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            if ("GET".equals(ex.getRequestMethod())) {
                serveGet(ex, path, base);
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject params = decode(raw, ctype);
            Req req = new Req(params, raw, base, ctype);
            log(path, params, raw.length);
            if (path.equals("v2app/gpt/text/aiwrite") || path.equals("v2app/gpt/chatinfo/sendmsg")) {
                Object out;
                synchronized (store) {
                    out = path.endsWith("aiwrite") ? api.aiwrite(req) : api.sendmsg(req);
                    store.save();
                }
                if (out instanceof JsonObject) {
                    sendJson(ex, (JsonObject) out);
                } else {
                    String[] idText = (String[]) out;
                    stream(ex, idText[0], idText[1]);
                }
                return;
            }
            if (path.equals("v2app/user/imgcode")) {
                byte[] png;
                synchronized (store) {
                    png = api.imageCode(req);
                    store.save();
                }
                send(ex, 200, "image/png", png);
                return;
            }
            JsonObject out;
            synchronized (store) {
                out = api.call(path, req);
                store.save();
            }
            if (out == null) {
                sendJson(ex, 404, Api.fail("404", "没有这个接口：" + path));
            } else {
                sendJson(ex, out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, Api.fail("500", "服务器错误：" + e));
        } finally {
            ex.close();
        }
    }

    /**
     * Body to parameters: a JSON object as is; otherwise Base64 of JSON (the app's encoding, also
     * URL-encoded); uploads (image/*, audio/*) give no parameters.
     */
    static JsonObject decode(byte[] raw, String ctype) {
        if (ctype.startsWith("image/") || ctype.startsWith("audio/") || ctype.startsWith("application/octet-stream")) {
            return new JsonObject();
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        if (!text.startsWith("{")) {
            try {
                String b64 = text.contains("%") ? URLDecoder.decode(text, "UTF-8") : text;
                text = new String(Base64.getMimeDecoder().decode(b64.replace(' ', '+')), StandardCharsets.UTF_8).trim();
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                return new JsonObject();
            }
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static void log(String path, JsonObject params, int size) {
        String shown = params.size() > 0 ? Store.GSON.toJson(params) : "(" + size + " bytes)";
        if (shown.length() > 300) {
            shown = shown.substring(0, 300) + "...";
        }
        System.out.println("[server] POST /" + path + " " + shown);
    }

    /** Event stream: the text in small chunks as {"rc":"0","model":{"msgid","text","is_end":false}}, then is_end true. */
    private void stream(HttpExchange ex, String msgid, String text) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream;charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            int k = 0;
            while (k < text.length()) {
                int end = text.offsetByCodePoints(k, Math.min(6, text.codePointCount(k, text.length())));
                event(out, msgid, text.substring(k, end), false);
                k = end;
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            event(out, msgid, "", true);
        }
    }

    private static void event(OutputStream out, String msgid, String chunk, boolean end) throws IOException {
        JsonObject data = Api.ok(Store.obj("msgid", msgid, "text", chunk, "is_end", end));
        out.write(("data: " + Store.GSON.toJson(data) + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /**
     * GET: /files/uploads/NAME (uploads), /files/NAME (files the server holds next to seed.json),
     * /img/avatar|icon|cover/NAME.png and /img/text/TEXT.png (drawn).
     */
    private void serveGet(HttpExchange ex, String path, String base) throws IOException {
        String decoded = URLDecoder.decode(path, "UTF-8");
        if (decoded.startsWith("img/")) {
            String[] parts = decoded.split("/", 3);
            String name = parts.length > 2 ? parts[2].replaceAll("\\.png$", "") : "";
            byte[] png;
            switch (parts.length > 1 ? parts[1] : "") {
                case "avatar":
                    png = TextWork.badgePng(api.displayName(name), name.replaceAll("^[a-z]+", ""), 128, true);
                    break;
                case "icon":
                    png = TextWork.badgePng(api.displayName(name), "T" + name, 96, false);
                    break;
                case "cover":
                    png = TextWork.badgePng(name, name, 160, true);
                    break;
                default:
                    png = TextWork.textPng(name, Math.max(120, name.length() * 40), 80, false, name.hashCode());
            }
            send(ex, 200, "image/png", png);
            return;
        }
        File file = null;
        if (decoded.startsWith("files/uploads/")) {
            file = new File(store.uploadDir, new File(decoded).getName());
        } else if (decoded.startsWith("files/")) {
            file = new File(store.filesDir, decoded.substring("files/".length()));
        }
        if (file == null || !file.isFile() || decoded.contains("..")) {
            sendJson(ex, 404, Api.fail("404", "没有这个文件：/" + decoded));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp3") ? "audio/mpeg"
                : name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream";
        System.out.println("[server] GET /" + decoded);
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void sendJson(HttpExchange ex, JsonObject body) throws IOException {
        sendJson(ex, 200, body);
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json;charset=utf-8", Store.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
