package standin.server;

// Stand-in for the app's backend API: a resident's health data — readings (blood pressure,
// fasting / post-meal glucose, blood oxygen, sleep), thresholds, follow-up visits, medical
// history and visit records. Each reading keeps the threshold that held when it was measured
// (min/max, type "1" default or "2" doctor's) and its status ("1" = within range).
// Registered by Api.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.server.Api.ApiError;
import static standin.server.Api.need;
import static standin.server.Api.ok;
import static standin.server.Store.s;

class HealthApi {
    static final String BP = "bloodPressure";
    static final String FAST = "fastingBloodGlucose";
    static final String POST = "postprandialBloodSugar";
    static final String OXY = "bloodOxygen";

    private static final String[] PRESSURE = {"systolicBloodPressureMin", "systolicBloodPressureMax", "diastolicBloodPressureMin",
            "diastolicBloodPressureMax", "heartRateMin", "heartRateMax"};
    private static final String[] GLUCOSE = {"fastingBloodSugarMin", "fastingBloodSugarMax", "postprandialBloodSugarMin", "postprandialBloodSugarMax"};
    private static final String[] OXYGEN = {"bloodOxygenMin"};

    static void register(Api api) {
        Store st = api.st;
        for (JsonObject x : st.where("readings", null)) fill(api, x);

        // ------------------------------------------------ monitoring overview and lists
        api.on("/data/monitoring/{residentsAppUserId}/get", r -> {
            String id = api.user(r.v(0)).get("appUserId").getAsString();
            JsonObject d = new JsonObject();
            String[][] kinds = {{BP, "BloodPressure", "systolicBloodPressure"}, {FAST, "FastingBloodGlucose", "bloodSugar"},
                    {POST, "PostprandialBloodSugar", "bloodSugar"}, {OXY, "BloodOxygen", "bloodOxygen"}};
            for (String[] k : kinds) {
                List<JsonObject> rs = readings(st, id, k[0]);
                d.add("last" + k[1], at(rs, 0));
                d.add("previous" + k[1], at(rs, 1));
                rs.sort(Comparator.comparingDouble(x -> Store.d(x, k[2])));
                d.add("min" + k[1], at(rs, 0));
                d.add("max" + k[1], at(rs, rs.size() - 1));
            }
            List<JsonObject> sleeps = sleeps(st, id);
            d.add("lastSleep", at(sleeps, 0));
            d.add("previousSleep", at(sleeps, 1));
            d.add("thresholdBloodPressure", threshold(api, "pressure", id));
            d.add("thresholdBloodGlucose", threshold(api, "glucose", id));
            d.add("thresholdBloodOxygen", threshold(api, "oxygen", id));
            return Api.detail(d);
        });
        api.on("/blood/pressure/list", r -> r.page(readings(st, need(r, "residentsAppUserId", "居民"), BP)));
        api.on("/blood/oxygen/list", r -> r.page(readings(st, need(r, "residentsAppUserId", "居民"), OXY)));
        // Glucose history: isFrom "empty" (fasting) or "after" (post-meal), as the screen gets it;
        // "type" "1"/"fasting" or "2"/"postprandial" is accepted too.
        api.on("/blood/sugar/list", r -> {
            String from = r.s("isFrom", r.s("type", "empty"));
            boolean fasting = "empty".equals(from) || "1".equals(from) || "fasting".equals(from);
            return r.page(readings(st, need(r, "residentsAppUserId", "居民"), fasting ? FAST : POST));
        });
        api.on("/sleep/list", r -> r.page(sleeps(st, need(r, "residentsAppUserId", "居民"))));

        // ------------------------------------------------ thresholds
        for (String kind : new String[]{"pressure", "glucose", "oxygen"}) {
            api.on("/threshold/blood/" + kind + "/save", r -> {
                String res = need(r, "residentsAppUserId", "居民");
                api.user(res);
                JsonObject cur = custom(st, kind, res);
                if (cur != null) st.remove("thresholds", cur);
                if (!"1".equals(r.s("type"))) {
                    JsonObject n = new JsonObject();
                    n.addProperty("kind", kind);
                    n.addProperty("residentsAppUserId", res);
                    n.addProperty("doctorAppUserId", r.s("doctorAppUserId"));
                    n.addProperty("type", "2");
                    n.addProperty(idKey(kind), Store.newId());
                    n.addProperty("ctime", Store.now());
                    for (String k : bounds(kind)) {
                        Double v = r.num(k);
                        if (v == null) throw new ApiError(531, "请填写阈值");
                        n.add(k, Store.num(v));
                    }
                    check(n, kind);
                    st.add("thresholds", n);
                }
                return ok();
            });
            api.on("/threshold/blood/" + kind + "/{residentsAppUserId}/1/get", r -> Api.detail(defaults(api, kind, r.v(0))));
        }

        // ------------------------------------------------ follow-ups
        api.on("/data/monitoring/save", r -> {
            String res = need(r, "residentsAppUserId", "居民");
            api.user(res);
            Long day = r.date("ctime");
            if (day == null) throw new ApiError(531, "请选择随访日期");
            JsonObject f = new JsonObject();
            f.addProperty("followUpRecordId", Store.newId());
            f.addProperty("doctorAppUserId", need(r, "doctorAppUserId", "医生"));
            f.addProperty("residentsAppUserId", res);
            f.addProperty("ctime", day);
            f.addProperty("content", r.s("content", ""));
            String[][] kinds = {{BP, "systolicBloodPressure", "diastolicBloodPressure", "heartRate"}, {FAST, "bloodSugar"},
                    {POST, "bloodSugar"}, {OXY, "bloodOxygen"}};
            List<JsonObject> added = new ArrayList<>();
            for (String[] k : kinds) {
                JsonObject in = r.obj(k[0]);
                if (in == null) continue;
                JsonObject x = new JsonObject();
                x.addProperty("kind", k[0]);
                for (int i = 1; i < k.length; i++) {
                    Double v = Req.num(in, k[i]);
                    if (v == null) throw new ApiError(531, "请填写测量值");
                    x.add(k[i], Store.num(v));
                }
                Long t = Req.toDate(s(in, "measureTime"));
                x.addProperty("measureTime", t == null ? day : t);
                x.addProperty("dataSource", s(in, "dataSource") == null ? "2" : s(in, "dataSource"));
                x.addProperty("residentsAppUserId", res);
                x.addProperty("followUpRecordId", s(f, "followUpRecordId"));
                x.addProperty("ctime", Store.now());
                added.add(fill(api, x));
            }
            st.add("followUps", f);
            for (JsonObject x : added) st.add("readings", x);
            return ok();
        });
        api.on("/follow/up/list", r -> {
            String res = need(r, "residentsAppUserId", "居民");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.where("followUps", x -> res.equals(s(x, "residentsAppUserId")))) out.add(followView(api, f));
            out.sort(Api.newest("ctime"));
            return r.page(out);
        });
        api.on("/follow/up/{id}/get", r -> {
            JsonObject f = api.get("followUps", "followUpRecordId", r.v(0), "随访记录");
            JsonObject v = followView(api, f);
            for (JsonObject x : st.where("readings", x -> r.v(0).equals(s(x, "followUpRecordId")))) v.add(s(x, "kind"), view(x));
            v.add("thresholdBloodPressure", threshold(api, "pressure", s(f, "residentsAppUserId")));
            v.add("thresholdBloodGlucose", threshold(api, "glucose", s(f, "residentsAppUserId")));
            v.add("thresholdBloodOxygen", threshold(api, "oxygen", s(f, "residentsAppUserId")));
            return Api.detail(v);
        });

        // ------------------------------------------------ medical history and visit records
        api.on("/medical/history/type/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : st.where("dictionary", x -> "medicalHistoryType".equals(s(x, "type")))) out.add(d.deepCopy());
            return Api.list(out);
        });
        api.on("/medical/history/list", r -> {
            String res = need(r, "residentsAppUserId", "居民");
            String type = r.s("medicalHistoryTypeId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : st.where("medicalHistories", x -> res.equals(s(x, "residentsAppUserId")) && (type == null || type.equals(s(x, "medicalHistoryTypeId"))))) {
                out.add(h.deepCopy());
            }
            out.sort(Api.newest("occurrenceDate"));
            return r.page(out);
        });
        api.on("/medical/history/add", r -> {
            String res = need(r, "residentsAppUserId", "居民");
            api.user(res);
            String type = need(r, "medicalHistoryTypeId", "类型");
            if (st.dictName(type) == null) throw new ApiError(531, "既往史类型不存在");
            Long when = r.date("occurrenceDate");
            if (when == null) throw new ApiError(531, "请选择发生时间");
            JsonObject h = new JsonObject();
            h.addProperty("medicalHistoryId", Store.newId());
            h.addProperty("medicalHistoryTypeId", type);
            h.addProperty("residentsAppUserId", res);
            h.addProperty("occurrenceDate", when);
            h.addProperty("remarks", need(r, "remarks", "描述"));
            h.addProperty("ctime", Store.now());
            st.add("medicalHistories", h);
            return ok();
        });
        api.on("/medical/record/list", r -> {
            String res = need(r, "residentsAppUserId", "居民");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.where("medicalRecords", x -> res.equals(s(x, "residentsAppUserId")))) out.add(recordView(m));
            out.sort(Api.newest("medicalDate"));
            return r.page(out);
        });
        api.on("/medical/record/{id}/get", r -> Api.detail(recordView(api.get("medicalRecords", "medicalRecordId", r.v(0), "就诊记录"))));
    }

    private static JsonObject recordView(JsonObject m) {
        JsonObject v = m.deepCopy();
        if (!v.has("pictureList")) v.add("pictureList", new JsonArray());
        v.addProperty("medicalPictureCount", v.getAsJsonArray("pictureList").size());
        return v;
    }

    private static JsonObject followView(Api api, JsonObject f) {
        JsonObject v = f.deepCopy();
        v.addProperty("flowUpDate", s(f, "ctime"));
        v.addProperty("flowUpContent", s(f, "content"));
        JsonObject doc = api.st.find("users", "appUserId", s(f, "doctorAppUserId"));
        if (doc != null) v.add("doctor", api.userFull(doc));
        return v;
    }

    private static JsonElement at(List<JsonObject> l, int i) {
        return i >= 0 && i < l.size() ? l.get(i) : new JsonObject();
    }

    static List<JsonObject> readings(Store st, String res, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.where("readings", x -> res.equals(s(x, "residentsAppUserId")) && kind.equals(s(x, "kind")))) out.add(view(x));
        out.sort(Api.newest("measureTime"));
        return out;
    }

    private static List<JsonObject> sleeps(Store st, String res) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.where("sleeps", x -> res.equals(s(x, "residentsAppUserId")))) out.add(x.deepCopy());
        out.sort(Api.newest("ctime"));
        return out;
    }

    private static JsonObject view(JsonObject x) {
        return Api.copy(x, "kind");
    }

    private static String[] bounds(String kind) {
        return "pressure".equals(kind) ? PRESSURE : "glucose".equals(kind) ? GLUCOSE : OXYGEN;
    }

    private static String idKey(String kind) {
        return "pressure".equals(kind) ? "thresholdBloodPressureId" : "glucose".equals(kind) ? "thresholdBloodGlucoseId" : "thresholdBloodOxygenId";
    }

    private static void check(JsonObject n, String kind) throws ApiError {
        String[] b = bounds(kind);
        for (int i = 0; i + 1 < b.length; i += 2) {
            if (Store.d(n, b[i]) > Store.d(n, b[i + 1])) throw new ApiError(532, "阈值下限不能大于上限");
        }
    }

    private static JsonObject custom(Store st, String kind, String res) {
        for (JsonObject t : st.where("thresholds", x -> kind.equals(s(x, "kind")) && res.equals(s(x, "residentsAppUserId")))) return t;
        return null;
    }

    private static JsonObject defaults(Api api, String kind, String res) {
        JsonObject d = api.st.obj("thresholdDefaults").getAsJsonObject(kind).deepCopy();
        d.addProperty("type", "1");
        d.addProperty("residentsAppUserId", res);
        return d;
    }

    /** The resident's current threshold: the doctor's own (type "2") or the defaults (type "1"). */
    static JsonObject threshold(Api api, String kind, String res) {
        JsonObject t = custom(api.st, kind, res);
        return t == null ? defaults(api, kind, res) : Api.copy(t, "kind");
    }

    /** Copies the current threshold into a reading and sets its status and source name. */
    static JsonObject fill(Api api, JsonObject x) {
        String kind = s(x, "kind");
        String res = s(x, "residentsAppUserId");
        JsonObject t = threshold(api, BP.equals(kind) ? "pressure" : OXY.equals(kind) ? "oxygen" : "glucose", res);
        if (!x.has(kind + "Id")) x.addProperty(kind + "Id", Store.newId());
        if (!x.has("type")) {
            x.addProperty("type", s(t, "type"));
            for (String k : t.keySet()) {
                if (k.endsWith("Min") || k.endsWith("Max")) x.add(k, t.get(k));
            }
        }
        boolean normal;
        if (BP.equals(kind)) {
            normal = in(x, "systolicBloodPressure") && in(x, "diastolicBloodPressure") && in(x, "heartRate");
        } else if (OXY.equals(kind)) {
            normal = Store.d(x, "bloodOxygen") >= Store.d(x, "bloodOxygenMin");
        } else {
            String p = FAST.equals(kind) ? "fastingBloodSugar" : "postprandialBloodSugar";
            double v = Store.d(x, "bloodSugar");
            normal = v >= Store.d(x, p + "Min") && v <= Store.d(x, p + "Max");
        }
        if (!x.has("status")) x.addProperty("status", normal ? "1" : "0");
        JsonObject names = api.st.obj("dataSources");
        if (!x.has("dataSourceName")) x.addProperty("dataSourceName", s(names, s(x, "dataSource")));
        return x;
    }

    private static boolean in(JsonObject x, String k) {
        double v = Store.d(x, k);
        return v >= Store.d(x, k + "Min") && v <= Store.d(x, k + "Max");
    }
}
