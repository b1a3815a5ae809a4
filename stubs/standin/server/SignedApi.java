package standin.server;

// Stand-in for the app's backend API: signed residents (contracts, crowds, transfer, offline
// signing), labels, reservations and reason dictionaries. Registered by Api.

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.HashSet;

import static standin.server.Api.ApiError;
import static standin.server.Api.need;
import static standin.server.Api.ok;
import static standin.server.Store.s;

class SignedApi {
    static void register(Api api) {
        Store st = api.st;

        // ------------------------------------------------ contracts
        api.on("/signed/user/list", r -> {
            String doc = need(r, "doctorAppUserId", "医生");
            List<String> labels = r.strs("labelIds");
            List<String> peoples = r.strs("peopleIds");
            String name = r.s("userName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("signed", x -> doc.equals(s(x, "doctorAppUserId")) && Api.SIGNED_ACTIVE.equals(s(x, "workflowStatusId")))) {
                JsonObject v = api.signedView(c);
                if (name != null && !String.valueOf(s(v.getAsJsonObject("residents"), "userName")).contains(name)) continue;
                if (!labels.isEmpty() && !anyOf(v, "labels", "labelId", labels)) continue;
                if (!peoples.isEmpty() && !anyOf(v, "peoples", "dictionaryId", peoples)) continue;
                out.add(v);
            }
            out.sort(Api.newest("ctime"));
            return r.page(out);
        });
        api.on("/signed/list", r -> {
            String doc = need(r, "doctorAppUserId", "医生");
            List<String> ids = r.strs("workflowStatusIds");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("signed", x -> doc.equals(s(x, "doctorAppUserId")) && (ids.isEmpty() || ids.contains(s(x, "workflowStatusId"))))) {
                out.add(api.signedView(c));
            }
            out.sort(Api.newest("mtime"));
            return r.page(out);
        });
        api.on("/signed/{id}/get", r -> Api.detail(api.signedView(api.get("signed", "signedId", r.v(0), "签约"))));
        api.on("/signed/termination/doctor", r -> {
            JsonObject c = active(api, r.s("signedId"));
            end(c, need(r, "doctorTerminationReason", "解约原因"));
            return ok();
        });
        api.on("/signed/replacement", r -> {
            JsonObject c = api.get("signed", "signedId", r.s("signedId"), "签约");
            if (!String.valueOf(r.s("idNumber")).equalsIgnoreCase(s(c, "idNumber"))) throw new ApiError(531, "身份证号与居民不符");
            JsonObject target = api.user(need(r, "doctorAppUserId", "医生"));
            JsonObject td = api.doctorOf(target);
            if (!Api.SIGNED_ACTIVE.equals(s(c, "workflowStatusId")) || td == null || !"1".equals(s(td, "approvallType"))
                    || s(target, "appUserId").equals(s(c, "doctorAppUserId"))) {
                throw new ApiError(532, "当前签约状态不能转约");
            }
            end(c, r.s("doctorTerminationReason", "转约"));
            JsonObject n = c.deepCopy();
            for (String k : new String[]{"doctorTerminationDate", "doctorTerminationReason"}) n.remove(k);
            n.addProperty("signedId", Store.newId());
            n.addProperty("doctorAppUserId", s(target, "appUserId"));
            n.addProperty("workflowStatusId", Api.SIGNED_ACTIVE);
            n.addProperty("ctime", Store.now());
            n.addProperty("mtime", Store.now());
            st.add("signed", n);
            return ok();
        });
        api.on("/signed/offline/validate", r -> {
            JsonObject res = resident(st, r.s("userPhone"), r.s("idNumber"));
            if (res != null && !String.valueOf(r.s("idNumber")).equalsIgnoreCase(s(res, "idNumber"))) throw new ApiError(531, "手机号已被其他居民使用");
            if (res != null && api.activeContract(s(res, "appUserId")) != null) throw new ApiError(532, "该居民已签约");
            throw new ApiError(533, "可以签约");
        });
        api.on("/signed/offline/save", r -> {
            String doc = need(r, "doctorAppUserId", "医生");
            JsonObject d = api.doctorOf(api.user(doc));
            if (d == null || !"1".equals(s(d, "approvallType"))) throw new ApiError(530, "您还不是家庭医生");
            String name = need(r, "userName", "姓名");
            String phone = need(r, "userPhone", "手机号");
            String idNumber = need(r, "idNumber", "身份证号");
            if (!idNumber.matches("\\d{15}|\\d{17}[\\dXx]")) throw new ApiError(530, "身份证号格式不正确");
            Long birth = r.date("birthDay");
            if (birth == null) throw new ApiError(530, "请填写出生日期");
            if (r.body.has("verificationCode")) api.checkCode(phone, r.s("verificationCode"));
            JsonObject res = resident(st, phone, idNumber);
            if (res != null && !idNumber.equalsIgnoreCase(s(res, "idNumber"))) throw new ApiError(530, "手机号已被其他居民使用");
            if (res != null && api.activeContract(s(res, "appUserId")) != null) throw new ApiError(530, "该居民已签约");
            if (res == null) {
                res = new JsonObject();
                res.addProperty("appUserId", Store.newId());
                res.addProperty("accountType", "residents");
                res.addProperty("isNeedImprove", "0");
                res.addProperty("ctime", Store.now());
                st.add("users", res);
            }
            res.addProperty("userName", name);
            res.addProperty("mobilePhone", phone);
            res.addProperty("idNumber", idNumber);
            res.addProperty("birthDay", birth);
            res.addProperty("userSex", r.s("userSex", Api.SEX_MALE));
            res.addProperty("easemobUserName", "res" + phone);
            JsonObject c = new JsonObject();
            c.addProperty("signedId", Store.newId());
            c.addProperty("doctorAppUserId", doc);
            c.addProperty("residentsAppUserId", s(res, "appUserId"));
            for (String k : new String[]{"userName", "userPhone", "idNumber", "streetAddress", "detailedAddress"}) {
                c.addProperty(k, r.s(k, ""));
            }
            c.addProperty("userSex", s(res, "userSex"));
            c.addProperty("birthDay", birth);
            c.add("peopleIds", new com.google.gson.JsonArray());
            c.addProperty("workflowStatusId", Api.SIGNED_ACTIVE);
            c.addProperty("ctime", Store.now());
            c.addProperty("mtime", Store.now());
            st.add("signed", c);
            api.useCode(phone);
            JsonObject v = new JsonObject();
            v.addProperty("signedId", s(c, "signedId"));
            v.addProperty("userSex", s(c, "userSex"));
            v.addProperty("residentsAppUserId", s(res, "appUserId"));
            return Api.detail(v);
        });
        api.on("/signed/people/save", r -> {
            JsonObject c = api.get("signed", "signedId", r.s("signedId"), "签约");
            List<String> ids = r.strs("peopleIds");
            for (String id : ids) {
                if (st.dictName(id) == null) throw new ApiError(531, "人群不存在");
            }
            c.add("peopleIds", Store.arr(ids));
            c.addProperty("mtime", Store.now());
            return ok();
        });
        api.on("/user/offline/phone/update", r -> {
            JsonObject u = api.user(need(r, "appUserId", "居民"));
            String phone = need(r, "mobilePhone", "手机号");
            if (!String.valueOf(r.s("idNumber")).equalsIgnoreCase(s(u, "idNumber"))) throw new ApiError(541, "身份证号与居民不符");
            JsonObject other = st.find("users", "mobilePhone", phone);
            if (other != null && other != u) throw new ApiError(542, "该手机号已被使用");
            u.addProperty("mobilePhone", phone);
            JsonObject c = api.activeContract(s(u, "appUserId"));
            if (c != null) c.addProperty("userPhone", phone);
            return ok();
        });
        api.on("/residents/label/set", r -> {
            JsonObject u = api.user(need(r, "appUserId", "居民"));
            List<String> ids = r.strs("labelIds");
            Set<String> doctors = new HashSet<>();
            for (String id : ids) doctors.add(s(api.get("labels", "labelId", id, "标签"), "doctorAppUserId"));
            List<String> keep = new ArrayList<>();
            for (String id : Store.strs(u, "labelIds")) {
                JsonObject l = st.find("labels", "labelId", id);
                if (l != null && !doctors.isEmpty() && !doctors.contains(s(l, "doctorAppUserId")) && !ids.contains(id)) keep.add(id);
            }
            keep.addAll(ids);
            u.add("labelIds", Store.arr(keep));
            return ok();
        });

        // ------------------------------------------------ labels
        api.on("/label/list", r -> {
            String doc = need(r, "doctorAppUserId", "医生");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : st.where("labels", x -> doc.equals(s(x, "doctorAppUserId")))) {
                JsonObject v = l.deepCopy();
                String id = s(l, "labelId");
                int n = 0;
                for (JsonObject c : st.where("signed", x -> doc.equals(s(x, "doctorAppUserId")) && Api.SIGNED_ACTIVE.equals(s(x, "workflowStatusId")))) {
                    if (Store.strs(st.find("users", "appUserId", s(c, "residentsAppUserId")), "labelIds").contains(id)) n++;
                }
                v.addProperty("useCount", n);
                out.add(v);
            }
            out.sort(Comparator.comparingLong(x -> Store.l(x, "ctime")));
            return r.page(out);
        });
        api.on("/label/add", r -> {
            String doc = need(r, "doctorAppUserId", "医生");
            String name = need(r, "labelName", "标签名称");
            if (labelNamed(st, doc, name, null)) throw new ApiError(531, "标签已存在");
            JsonObject l = new JsonObject();
            l.addProperty("labelId", Store.newId());
            l.addProperty("doctorAppUserId", doc);
            l.addProperty("labelName", name);
            l.addProperty("labelColor", color(r.s("labelColor")));
            l.addProperty("ctime", Store.now());
            st.add("labels", l);
            JsonObject o = ok();
            o.addProperty("id", s(l, "labelId"));
            return o;
        });
        api.on("/label/update", r -> {
            JsonObject l = api.get("labels", "labelId", r.s("labelId"), "标签");
            String name = need(r, "labelName", "标签名称");
            if (labelNamed(st, s(l, "doctorAppUserId"), name, s(l, "labelId"))) throw new ApiError(531, "标签已存在");
            l.addProperty("labelName", name);
            l.addProperty("labelColor", color(r.s("labelColor")));
            l.addProperty("mtime", Store.now());
            JsonObject o = ok();
            o.addProperty("id", s(l, "labelId"));
            return o;
        });
        api.on("/label/{id}/delete", r -> {
            JsonObject l = api.get("labels", "labelId", r.v(0), "标签");
            st.remove("labels", l);
            for (JsonObject u : st.where("users", x -> Store.strs(x, "labelIds").contains(r.v(0)))) {
                List<String> ids = Store.strs(u, "labelIds");
                ids.remove(r.v(0));
                u.add("labelIds", Store.arr(ids));
            }
            return ok();
        });

        // ------------------------------------------------ reservations
        api.on("/reservation/list", r -> {
            String doc = need(r, "doctorAppUserId", "医生");
            List<String> ids = r.strs("workflowStatusIds");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : st.where("reservations", x -> doc.equals(s(x, "doctorAppUserId")) && (ids.isEmpty() || ids.contains(s(x, "workflowStatusId"))))) {
                out.add(reservationView(api, x));
            }
            out.sort(Comparator.comparingLong(x -> Store.l(x, "reservationDate")));
            return r.page(out);
        });
        api.on("/reservation/{id}/get", r -> Api.detail(reservationView(api, api.get("reservations", "reservationId", r.v(0), "预约"))));
        api.on("/reservation/agree", r -> move(api, r, Api.RES_PENDING, Api.RES_AGREED, false));
        api.on("/reservation/treatment", r -> move(api, r, Api.RES_AGREED, Api.RES_TREATED, false));
        api.on("/reservation/treatment/not", r -> move(api, r, Api.RES_AGREED, Api.RES_NOT_TREATED, true));
        api.on("/reservation/refuse", r -> move(api, r, Api.RES_PENDING, Api.RES_REFUSED, true));
        api.on("/reservation/referral", r -> move(api, r, Api.RES_PENDING, Api.RES_REFERRAL, true));
        api.on("/reason/{category}/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : st.where("reasons", x -> r.v(0).equals(s(x, "reasonCategoryId")))) out.add(x.deepCopy());
            return Api.list(out);
        });
    }

    private static boolean anyOf(JsonObject v, String arr, String key, List<String> ids) {
        for (com.google.gson.JsonElement e : v.getAsJsonArray(arr)) {
            if (ids.contains(s(e.getAsJsonObject(), key))) return true;
        }
        return false;
    }

    private static JsonObject active(Api api, String signedId) throws ApiError {
        JsonObject c = api.get("signed", "signedId", signedId, "签约");
        if (!Api.SIGNED_ACTIVE.equals(s(c, "workflowStatusId"))) throw new ApiError(532, "该签约已解约");
        return c;
    }

    private static void end(JsonObject c, String reason) {
        c.addProperty("workflowStatusId", Api.SIGNED_BY_DOCTOR);
        c.addProperty("doctorTerminationDate", Store.now());
        c.addProperty("doctorTerminationReason", reason);
        c.addProperty("mtime", Store.now());
    }

    private static JsonObject resident(Store st, String phone, String idNumber) {
        for (JsonObject u : st.where("users", x -> "residents".equals(s(x, "accountType")))) {
            if ((phone != null && phone.equals(s(u, "mobilePhone"))) || (idNumber != null && idNumber.equalsIgnoreCase(s(u, "idNumber")))) return u;
        }
        return null;
    }

    private static boolean labelNamed(Store st, String doc, String name, String except) {
        return !st.where("labels", x -> doc.equals(s(x, "doctorAppUserId")) && name.equals(s(x, "labelName")) && !s(x, "labelId").equals(except)).isEmpty();
    }

    private static String color(String c) {
        String v = c == null ? "000000" : c.replace("#", "");
        return v.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}") ? v : "000000";
    }

    static JsonObject reservationView(Api api, JsonObject x) {
        JsonObject v = x.deepCopy();
        JsonObject res = api.st.find("users", "appUserId", s(x, "residentsAppUserId"));
        v.add("residents", res == null ? new JsonObject() : api.userBasic(res));
        if (res != null) {
            v.addProperty("userName", s(res, "userName"));
            v.addProperty("userSex", s(res, "userSex"));
            v.addProperty("userSexName", api.st.dictName(s(res, "userSex")));
            v.addProperty("birthDay", s(res, "birthDay"));
            v.addProperty("userPhone", s(res, "mobilePhone"));
        }
        JsonObject c = res == null ? null : api.activeContract(s(res, "appUserId"));
        v.add("peoples", api.dictList(Store.strs(c, "peopleIds")));
        v.add("labels", res == null ? new com.google.gson.JsonArray() : api.labelsOf(res, s(x, "doctorAppUserId")));
        v.addProperty("workflowStatusName", api.st.dictName(s(x, "workflowStatusId")));
        return v;
    }

    private static JsonObject move(Api api, Req r, String from, String to, boolean reason) throws ApiError {
        JsonObject x = api.get("reservations", "reservationId", r.s("reservationId"), "预约");
        if (r.s("operatorId") != null && !r.s("operatorId").equals(s(x, "doctorAppUserId"))) throw new ApiError(531, "无权操作该预约");
        if (!from.equals(s(x, "workflowStatusId"))) throw new ApiError(532, "当前预约状态不能进行此操作");
        if (reason) {
            x.addProperty("terminationReason", need(r, "reason", "原因"));
            x.addProperty("terminationDate", Store.now());
        }
        x.addProperty("workflowStatusId", to);
        x.addProperty("mtime", Store.now());
        return ok();
    }
}
