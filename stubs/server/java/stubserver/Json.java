/* JSON helpers for the stand-in backend (see StubServer): one Gson, seed file reading, and the rewrite of
 * seed-relative "files/..." paths into URLs on the server that answers. */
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
import java.util.Map;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    static JsonElement read(File dir, String name) {
        File f = new File(dir, name);
        try {
            return JsonParser.parseString(Files.readString(f.toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stub server seed file missing: " + f, e);
        }
    }

    /** A seed path "files/x.png" becomes base + "files/x.png"; anything else (full URLs, "") stays. */
    static String url(String base, String path) {
        return path != null && path.startsWith("files/") ? base + path : (path == null ? "" : path);
    }

    /** A deep copy of a seed tree with every "files/..." string turned into a URL and the given keys left out. */
    static JsonElement withUrls(JsonElement e, String base, String... dropKeys) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            outer:
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                for (String k : dropKeys) {
                    if (k.equals(m.getKey())) continue outer;
                }
                out.add(m.getKey(), withUrls(m.getValue(), base, dropKeys));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(withUrls(x, base, dropKeys));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(url(base, e.getAsString()));
        }
        return e.deepCopy();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
