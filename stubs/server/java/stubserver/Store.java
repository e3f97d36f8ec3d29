// Stand-in for the app's backend (stubs/server): the server's state. Seed data comes from
// stubs/server/seed.json; everything users create is kept in memory and written to
// <dataDir>/state.json after each change, so a restarted server keeps its accounts and records.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final File dataDir;
    final File seedFile;
    /** Files the server holds (APK, sample video, help pages): the "files" folder next to the seed. */
    final File filesDir;
    final File uploadDir;
    final JsonObject seed;
    final JsonObject state;

    Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.seedFile = findSeed();
        this.filesDir = new File(seedFile.getParentFile(), "files");
        this.uploadDir = new File(dataDir, "uploads");
        if (!uploadDir.isDirectory() && !uploadDir.mkdirs()) {
            throw new IOException("cannot create " + uploadDir);
        }
        this.seed = JsonParser.parseString(read(seedFile)).getAsJsonObject();
        File stateFile = new File(dataDir, "state.json");
        this.state = stateFile.isFile() ? JsonParser.parseString(read(stateFile)).getAsJsonObject() : new JsonObject();
    }

    /** System property qswrite.server.seed, else stubs/server/seed.json under the working folder or its parent. */
    private static File findSeed() throws IOException {
        String prop = System.getProperty("qswrite.server.seed");
        List<File> candidates = new ArrayList<>();
        if (prop != null && !prop.isEmpty()) {
            candidates.add(new File(prop));
        }
        candidates.add(new File("stubs/server/seed.json"));
        candidates.add(new File("../stubs/server/seed.json"));
        candidates.add(new File("seed.json"));
        for (File f : candidates) {
            if (f.isFile()) {
                return f.getAbsoluteFile();
            }
        }
        throw new IOException("seed.json not found (set -Dqswrite.server.seed=/path/to/stubs/server/seed.json)");
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    synchronized void save() {
        try {
            File tmp = new File(dataDir, "state.json.tmp");
            Files.write(tmp.toPath(), GSON.toJson(state).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), new File(dataDir, "state.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.err.println("[server] could not save state: " + e);
        }
    }

    // ---- containers inside the state ----

    JsonObject map(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonObject());
        }
        return state.getAsJsonObject(name);
    }

    JsonArray list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** A new id: prefix + a counter that survives restarts. */
    String nextId(String prefix) {
        long n = state.has("seq") ? state.get("seq").getAsLong() + 1 : 1000;
        state.addProperty("seq", n);
        return prefix + n;
    }

    JsonObject config() {
        return seed.getAsJsonObject("config");
    }

    JsonObject user(String uid) {
        if (uid == null || uid.isEmpty()) {
            return null;
        }
        JsonElement u = map("users").get(uid);
        return u == null ? null : u.getAsJsonObject();
    }

    // ---- small JSON helpers ----

    static String s(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key, int def) {
        try {
            String v = s(o, key);
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double d(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** A JsonObject from key, value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            o.add((String) kv[k], el(kv[k + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(el(o));
        }
        return a;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static List<JsonObject> values(JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : m.entrySet()) {
            out.add(e.getValue().getAsJsonObject());
        }
        return out;
    }

    /** Page (1-based) of items as {"lastPage": ..., "list": [...]}, items taken in the given order. */
    static JsonObject page(List<JsonObject> items, int page, int rows) {
        if (page < 1) {
            page = 1;
        }
        if (rows < 1) {
            rows = 20;
        }
        int from = Math.min(items.size(), (page - 1) * rows);
        int to = Math.min(items.size(), from + rows);
        JsonArray a = new JsonArray();
        for (JsonObject o : items.subList(from, to)) {
            a.add(o);
        }
        return obj("lastPage", to >= items.size(), "list", a);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
