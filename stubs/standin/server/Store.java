package standin.server;

// Stand-in for the app's backend: the in-memory data store of the local stand-in server.
// Loaded once from a small JSON data file (stubs/standin/server/data.json, or the file named by
// the system property "stub.data"); every write of the API changes it, nothing is persisted.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {
    static final long DAY = 24L * 3600 * 1000;
    private static final Pattern REL = Pattern.compile("^(now|today)([+-]\\d+)d(?:([+-]\\d+)h)?$");

    final JsonObject root;

    Store(JsonObject root) {
        this.root = root;
        resolve(root);
    }

    static Store load() throws IOException {
        String path = System.getProperty("stub.data", "stubs/standin/server/data.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    /** Dates in the data file may be written relative to the start: "now-3d", "today+2d+9h". */
    private static void resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (String k : new ArrayList<>(e.getAsJsonObject().keySet())) {
                JsonElement v = e.getAsJsonObject().get(k);
                Long t = relative(v);
                if (t != null) e.getAsJsonObject().addProperty(k, t);
                else resolve(v);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                Long t = relative(a.get(i));
                if (t != null) a.set(i, new JsonPrimitive(t));
                else resolve(a.get(i));
            }
        }
    }

    private static Long relative(JsonElement v) {
        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) return null;
        Matcher m = REL.matcher(v.getAsString());
        if (!m.matches()) return null;
        long base = "today".equals(m.group(1)) ? today() : now();
        long t = base + Long.parseLong(m.group(2).replace("+", "")) * DAY;
        if (m.group(3) != null) t += Long.parseLong(m.group(3).replace("+", "")) * 3600 * 1000;
        return t;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static long today() {
        return dayStart(now());
    }

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    JsonArray all(String coll) {
        if (!root.has(coll)) root.add(coll, new JsonArray());
        return root.getAsJsonArray(coll);
    }

    List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all(coll)) {
            if (p == null || p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject find(String coll, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : all(coll)) {
            if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject add(String coll, JsonObject o) {
        all(coll).add(o);
        return o;
    }

    void remove(String coll, JsonObject o) {
        all(coll).remove(o);
    }

    JsonObject obj(String key) {
        return root.has(key) ? root.getAsJsonObject(key) : new JsonObject();
    }

    /** Name of a fixed dictionary id (sex, crowds, statuses, message categories...). */
    String dictName(String id) {
        JsonObject d = find("dictionary", "dictionaryId", id);
        return d == null ? null : s(d, "name");
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonObject o, String k) {
        return (long) d(o, k);
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o == null || !o.has(k) || !o.get(k).isJsonArray()) return out;
        for (JsonElement e : o.getAsJsonArray(k)) {
            if (!e.isJsonNull()) out.add(e.getAsString());
        }
        return out;
    }

    static JsonArray arr(List<String> l) {
        JsonArray a = new JsonArray();
        for (String s : l) a.add(s);
        return a;
    }

    /** A number as the lightest JSON number (integral values without ".0"). */
    static JsonPrimitive num(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) return new JsonPrimitive((long) v);
        return new JsonPrimitive(v);
    }
}
