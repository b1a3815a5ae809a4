package standin.server;

// Stand-in for the app's backend API: psychological tests, communities / cities / doctors and
// the family-doctor application, and the doctor's visiting schedule. Registered by Api.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.server.Api.ApiError;
import static standin.server.Api.need;
import static standin.server.Api.ok;
import static standin.server.Store.s;

class MiscApi {
    private static final String[] DOCTOR_FIELDS = {"certificateNumber", "cerrificateLevel", "certificateCategory", "location",
            "certificateArea", "issuingAuthority", "certificateImageUrl", "position", "department"};
    private static final String[] COMMUNITY_FIELDS = {"name", "county", "cityName", "address", "introduce", "imageUrl",
            "telephone", "hospital", "pointLongitude", "pointLatitude", "department"};

    static void register(Api api) {
        Store st = api.st;

        // ------------------------------------------------ psychological tests
        api.on("/page/psychological/examination/list", r -> {
            String user = r.s("userId", "anonymous");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : st.where("examinations", null)) {
                JsonObject v = examView(e);
                JsonObject ue = latest(st, s(e, "psychologicalExaminationId"), user, null);
                if (ue != null) v.add("userExamination", Api.copy(ue, "answers", "reportIds"));
                out.add(v);
            }
            return r.page(out);
        });
        api.on("/page/psychological/examination/with/question/get/{examId}/{userId}", r -> {
            JsonObject e = api.get("examinations", "psychologicalExaminationId", r.v(0), "测试");
            JsonObject v = examView(e);
            JsonObject open = latest(st, r.v(0), r.v(1), "0");
            JsonObject done = latest(st, r.v(0), r.v(1), "1");
            long wait = done == null ? 0 : Store.l(done, "submitTime") + Store.l(e, "intervalDay") * Store.DAY - Store.now();
            JsonObject ue = open != null ? open : wait > 0 ? done : null;
            if (ue != null) {
                JsonObject u = Api.copy(ue, "answers", "reportIds");
                u.addProperty("countDownTime", ue == open ? 0 : wait);
                v.add("userExamination", u);
            }
            return Api.detail(v);
        });
        api.on("/page/psychological/examination/order/add", r -> {
            String user = need(r, "userId", "用户");
            if ("anonymous".equals(user)) throw new ApiError(531, "请先登录");
            api.user(user);
            String examId = need(r, "psychologicalExaminationId", "测试");
            api.get("examinations", "psychologicalExaminationId", examId, "测试");
            JsonObject ue = latest(st, examId, user, "0");
            if (ue == null) {
                ue = new JsonObject();
                ue.addProperty("userExaminationId", Store.newId());
                ue.addProperty("userId", user);
                ue.addProperty("psychologicalExaminationId", examId);
                ue.addProperty("status", "0");
                ue.addProperty("ctime", Store.now());
                st.add("userExaminations", ue);
            }
            JsonObject o = ok();
            o.addProperty("id", s(ue, "userExaminationId"));
            return o;
        });
        api.on("/page/psychological/examination/submit", r -> {
            JsonObject ue = api.get("userExaminations", "userExaminationId", r.s("userExaminationId"), "测试记录");
            if (!String.valueOf(r.s("userId")).equals(s(ue, "userId"))) throw new ApiError(531, "测试记录不属于该用户");
            if ("1".equals(s(ue, "status"))) throw new ApiError(532, "该测试已提交");
            JsonObject e = st.find("examinations", "psychologicalExaminationId", s(ue, "psychologicalExaminationId"));
            Map<String, JsonObject> answers = new HashMap<>();
            for (JsonElement x : r.arr("results")) {
                JsonObject a = answer(e, s(x.getAsJsonObject(), "questionId"), s(x.getAsJsonObject(), "answerId"));
                if (a == null) throw new ApiError(533, "答案不正确");
                answers.put(s(x.getAsJsonObject(), "questionId"), a);
            }
            if (answers.size() < questions(e).size()) throw new ApiError(534, "还有题目未作答");
            double score = 0;
            for (JsonObject a : answers.values()) score += Store.d(a, "score");
            JsonArray reportIds = new JsonArray();
            for (JsonElement x : e.getAsJsonArray("reports")) {
                JsonObject rep = x.getAsJsonObject();
                if (score >= Store.d(rep, "min") && score <= Store.d(rep, "max")) reportIds.add(s(rep, "examinationReportId"));
            }
            ue.add("answers", r.arr("results"));
            ue.add("reportIds", reportIds);
            ue.add("score", Store.num(score));
            ue.addProperty("status", "1");
            ue.addProperty("startTime", r.date("startTime") == null ? Store.now() : r.date("startTime"));
            ue.addProperty("submitTime", Store.now());
            e.addProperty("submitCount", Store.l(e, "submitCount") + 1);
            return ok();
        });
        api.on("/page/psychological/examination/report/get/{id}", r -> {
            JsonObject ue = api.get("userExaminations", "userExaminationId", r.v(0), "测试记录");
            if (!"1".equals(s(ue, "status"))) throw new ApiError(531, "测试尚未完成");
            JsonObject e = st.find("examinations", "psychologicalExaminationId", s(ue, "psychologicalExaminationId"));
            JsonObject v = Api.copy(ue, "answers", "reportIds");
            JsonArray reports = new JsonArray();
            for (String id : Store.strs(ue, "reportIds")) {
                for (JsonElement x : e.getAsJsonArray("reports")) {
                    if (!id.equals(s(x.getAsJsonObject(), "examinationReportId"))) continue;
                    JsonObject ur = new JsonObject();
                    ur.addProperty("userExaminationReportId", s(ue, "userExaminationId") + "-" + id);
                    ur.addProperty("examinationReportId", id);
                    ur.add("report", x.deepCopy());
                    reports.add(ur);
                }
            }
            v.add("reports", reports);
            v.add("psychologicalExamination", examView(e));
            return Api.detail(v);
        });

        // ------------------------------------------------ communities, cities, doctors
        api.on("/community/nearest/list", r -> {
            double lng = r.num("longitude") == null ? 0 : r.num("longitude");
            double lat = r.num("latitude") == null ? 0 : r.num("latitude");
            List<JsonObject> out = communities(api, null);
            // great-circle distance (haversine; the common factors left out)
            out.sort(Comparator.comparingDouble(c -> {
                double la = Math.toRadians(Store.d(c, "pointLatitude")), lb = Math.toRadians(lat);
                double sLat = Math.sin((la - lb) / 2), sLng = Math.sin(Math.toRadians(Store.d(c, "pointLongitude") - lng) / 2);
                return sLat * sLat + Math.cos(la) * Math.cos(lb) * sLng * sLng;
            }));
            int count = r.i("count", 10);
            return Api.list(count > 0 && out.size() > count ? out.subList(0, count) : out);
        });
        api.on("/community/list", r -> r.page(communities(api, r.s("name", ""))));
        api.on("/community/get", r -> {
            String name = need(r, "name", "机构名称").trim();
            JsonObject c = st.find("communities", "name", name);
            if (c == null) throw new ApiError(514, "机构不存在");
            return Api.detail(api.community(s(c, "communityId")));
        });
        api.on("/city/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("cities", null)) out.add(c.deepCopy());
            return r.page(out);
        });
        api.on("/doctor/list", r -> {
            String cid = need(r, "communityId", "机构");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.where("users", x -> x.has("doctor"))) {
                JsonObject d = u.getAsJsonObject("doctor");
                if (cid.equals(s(d, "communityId")) && "1".equals(s(d, "approvallType"))) out.add(api.userFull(u));
            }
            return r.page(out);
        });
        api.on("/doctor/apply", r -> {
            JsonObject u = api.user(need(r, "appUserId", "用户"));
            need(r, "certificateNumber", "证书编号");
            JsonObject in = r.obj("community");
            if (in == null) throw new ApiError(531, "请选择机构");
            JsonObject c = st.find("communities", "communityId", s(in, "communityId"));
            if (c == null && s(in, "name") != null) c = st.find("communities", "name", s(in, "name").trim());
            if (c == null) {
                if (s(in, "name") == null) throw new ApiError(531, "请填写机构名称");
                c = new JsonObject();
                c.addProperty("communityId", Store.newId());
                for (String k : COMMUNITY_FIELDS) {
                    if (s(in, k) != null) c.addProperty(k, s(in, k));
                }
                JsonObject city = st.find("cities", "name", s(in, "cityName"));
                if (city != null) c.addProperty("cityId", s(city, "cityId"));
                c.add("stations", new JsonArray());
                c.addProperty("ctime", Store.now());
                st.add("communities", c);
            }
            JsonObject d = u.has("doctor") ? u.getAsJsonObject("doctor") : new JsonObject();
            if (!d.has("doctorId")) d.addProperty("doctorId", Store.newId());
            for (String k : DOCTOR_FIELDS) {
                if (r.s(k) != null) d.addProperty(k, r.s(k));
            }
            d.addProperty("communityId", s(c, "communityId"));
            d.addProperty("approvallType", Boolean.getBoolean("stub.autoApprove") ? "1" : "0");
            d.remove("refuseReason");
            d.addProperty("mtime", Store.now());
            u.add("doctor", d);
            return ok();
        });

        // ------------------------------------------------ schedule
        api.on("/schedule/list", r -> {
            String doc = need(r, "doctorAppUserId", "医生");
            Long start = r.date("dateStart");
            Long end = r.date("dateEnd");
            if (start == null || end == null || end < start) throw new ApiError(531, "日期范围不正确");
            List<JsonObject> out = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Store.dayStart(start));
            while (c.getTimeInMillis() <= end) {
                long day = c.getTimeInMillis();
                JsonObject s = day(st, doc, day);
                JsonObject v = new JsonObject();
                v.addProperty("doctorAppUserId", doc);
                v.addProperty("date", day);
                v.addProperty("isAm", s == null ? "0" : s(s, "isAm"));
                v.addProperty("isPm", s == null ? "0" : s(s, "isPm"));
                if (s != null) v.addProperty("scheduleId", s(s, "scheduleId"));
                out.add(v);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            return Api.list(out);
        });
        api.on("/schedule/save", r -> {
            String doc = need(r, "doctorAppUserId", "医生");
            for (JsonElement e : r.arr("schedules")) {
                JsonObject in = e.getAsJsonObject();
                Long t = Req.toDate(s(in, "date"));
                if (t == null) throw new ApiError(531, "日期不正确");
                long day = Store.dayStart(t);
                JsonObject s = day(st, doc, day);
                if (s == null) {
                    s = new JsonObject();
                    s.addProperty("scheduleId", Store.newId());
                    s.addProperty("doctorAppUserId", doc);
                    s.addProperty("date", day);
                    st.add("schedules", s);
                }
                s.addProperty("isAm", "1".equals(s(in, "isAm")) ? "1" : "0");
                s.addProperty("isPm", "1".equals(s(in, "isPm")) ? "1" : "0");
            }
            return ok();
        });
    }

    private static JsonObject day(Store st, String doc, long day) {
        for (JsonObject s : st.where("schedules", x -> doc.equals(s(x, "doctorAppUserId")))) {
            if (Store.dayStart(Store.l(s, "date")) == day) return s;
        }
        return null;
    }

    private static List<JsonObject> communities(Api api, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : api.st.where("communities", x -> name == null || String.valueOf(s(x, "name")).contains(name))) {
            out.add(api.community(s(c, "communityId")));
        }
        return out;
    }

    private static List<JsonObject> questions(JsonObject e) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement sc : e.getAsJsonObject("examination").getAsJsonArray("scales")) {
            for (JsonElement q : sc.getAsJsonObject().getAsJsonArray("questions")) out.add(q.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject answer(JsonObject e, String questionId, String answerId) {
        for (JsonObject q : questions(e)) {
            if (!String.valueOf(questionId).equals(s(q, "examinationQuestionId"))) continue;
            for (JsonElement a : q.getAsJsonArray("answers")) {
                if (String.valueOf(answerId).equals(s(a.getAsJsonObject(), "examinationAnswerId"))) return a.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject examView(JsonObject e) {
        JsonObject v = Api.copy(e, "reports", "intervalDay");
        v.getAsJsonObject("examination").addProperty("questionCount", questions(e).size());
        v.getAsJsonObject("examination").addProperty("submitCount", Store.l(e, "submitCount"));
        return v;
    }

    /** The user's newest attempt at an examination, optionally of one status. */
    private static JsonObject latest(Store st, String examId, String user, String status) {
        JsonObject best = null;
        for (JsonObject ue : st.where("userExaminations", x -> examId.equals(s(x, "psychologicalExaminationId")) && user.equals(s(x, "userId"))
                && (status == null || status.equals(s(x, "status"))))) {
            if (best == null || Store.l(ue, "ctime") >= Store.l(best, "ctime")) best = ue;
        }
        return best;
    }
}
