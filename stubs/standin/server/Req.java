package standin.server;

// Stand-in for the app's backend: one API request as the handlers see it. The JSON body (parsed
// whatever the Content-Type says), form fields and query parameters are merged into one object;
// path ids are taken from the route's placeholders.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class Req {
    final String path;
    final JsonObject body;
    final List<String> vars = new ArrayList<>();

    Req(String path, String query, String text) {
        this.path = path;
        JsonObject b = new JsonObject();
        String t = text == null ? "" : text.trim();
        if (t.startsWith("{")) {
            try {
                b = JsonParser.parseString(t).getAsJsonObject();
            } catch (RuntimeException e) {
                b = new JsonObject();
            }
        } else if (t.contains("=")) {
            form(b, t);
        }
        if (query != null) form(b, query);
        this.body = b;
    }

    private static void form(JsonObject b, String t) {
        for (String kv : t.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            String k = URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8);
            if (!b.has(k)) b.addProperty(k, URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    String v(int i) {
        return vars.get(i);
    }

    String s(String k) {
        String v = Store.s(body, k);
        return v == null || v.isEmpty() ? null : v;
    }

    String s(String k, String def) {
        String v = s(k);
        return v == null ? def : v;
    }

    int i(String k, int def) {
        String v = s(k);
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Double num(String k) {
        return num(body, k);
    }

    static Double num(JsonObject o, String k) {
        String v = Store.s(o, k);
        try {
            return v == null || v.isEmpty() ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Long date(String k) {
        return toDate(Store.s(body, k));
    }

    /** Epoch ms from a number, a numeric string or "yyyy-MM-dd[ HH:mm[:ss]]" / "yyyy-MM". */
    static Long toDate(String v) {
        if (v == null || v.trim().isEmpty()) return null;
        v = v.trim();
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException ignored) {
        }
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"}) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f);
                fmt.setLenient(false);
                if (v.length() == f.length()) return fmt.parse(v).getTime();
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    List<String> strs(String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = body.get(k);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull() && !x.getAsString().isEmpty()) out.add(x.getAsString());
            }
        } else if (!e.getAsString().isEmpty()) {
            for (String x : e.getAsString().split(",")) out.add(x.trim());
        }
        return out;
    }

    JsonObject obj(String k) {
        JsonElement e = body.get(k);
        if (e == null) return null;
        if (e.isJsonObject()) return e.getAsJsonObject();
        if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
            return JsonParser.parseString(e.getAsString()).getAsJsonObject();
        }
        return null;
    }

    JsonArray arr(String k) {
        JsonElement e = body.get(k);
        if (e == null) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
            return JsonParser.parseString(e.getAsString()).getAsJsonArray();
        }
        return new JsonArray();
    }

    /** 1-based paging: pageIndex <= 1 is the first page, pageSize <= 0 means all. */
    JsonObject page(List<JsonObject> items) {
        int size = i("pageSize", 0);
        int index = Math.max(1, i("pageIndex", 1));
        JsonArray list = new JsonArray();
        int from = size <= 0 ? 0 : (index - 1) * size;
        int to = size <= 0 ? items.size() : Math.min(items.size(), from + size);
        for (int n = from; n < to; n++) list.add(items.get(n));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", items.size());
        return o;
    }
}
