package standin.server;

// Stand-in for the app's backend API: routes by path only (the app's hosts are made up and vary),
// answers every call with HTTP 200 and the envelope {"response":{"status","message"}, ...}
// (200 = ok, 510-599 = errors with a message), computing each answer from the store and the
// request. This file holds the routing, the shared views of stored records, and the account,
// profile, version, home, article, message and "me" calls; the other sections register their
// routes from the classes beside it.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.server.Store.s;

/**
 * Each handler runs while holding the store's lock, so two calls never change records at the same
 * time.
 */
class Api {
    /**
     * A handler returns the body fields of a success; handle() adds the status envelope to them.
     */
    interface H {
        JsonObject run(Req r) throws ApiError;
    }

    /**
     * The status goes into both "response.status" and the top-level "status"; any partial body is
     * dropped.
     */
    static class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // Fixed ids of the app (endpoints.md section 0).
    static final String SEX_MALE = "d5639310-683f-11e7-a274-02004c4f4f50";
    static final String SIGNED_ACTIVE = "c1f0a5e2-6abd-11e7-a274-02004c4f4f50";
    static final String SIGNED_BY_DOCTOR = "e276b1c6-6abd-11e7-a274-02004c4f4f50";
    static final String RES_PENDING = "1a07b222-6adb-11e7-a274-02004c4f4f50";
    static final String RES_AGREED = "417627fa-6adb-11e7-a274-02004c4f4f50";
    static final String RES_TREATED = "7156362b-6adb-11e7-a274-02004c4f4f50";
    static final String RES_REFUSED = "64894b87-6adb-11e7-a274-02004c4f4f50";
    static final String RES_REFERRAL = "527892dd-6adb-11e7-a274-02004c4f4f50";
    static final String RES_NOT_TREATED = "78ed14e9-6adb-11e7-a274-02004c4f4f50";
    static final String ORDER_PAID = "2c3c3a8b-6c55-11e7-a274-02004c4f4f50";
    static final String EXCHANGED = "2c3c3d56-6c55-11e7-a274-02004c4f4f50";
    static final String MSG_SERVICE_PACK = "7bd477e1-8325-11e7-a274-02004c4f4f51";

    /** SMS codes live in JVM-wide system properties "stub.code.<phone>", so that tests in any
     *  class loader (Robolectric sandboxes) can read them. */
    static final String CODE = "stub.code.";

    final Store st;
    /**
     * Each entry is {compiled Pattern, H}. handle() stops at the first match, so registration
     * order decides between templates that match the same path.
     */
    private final List<Object[]> routes = new ArrayList<>();
    private final Random random = new Random();

    Api(Store st) {
        // The account and home routes register before the other sections, so they win when a later
        // template matches the same path.
        this.st = st;
        account();
        home();
        SignedApi.register(this);
        ServiceApi.register(this);
        HealthApi.register(this);
        MiscApi.register(this);
    }

    void on(String template, H h) {
        // Each "{name}" becomes one path segment and a trailing slash is optional:
        // "/user/get/{id}" becomes "/user/get/([^/]+)/?", which matches "/user/get/42/" with group
        // "42".
        String re = template.replaceAll("\\{[^}]+\\}", "([^/]+)");
        routes.add(new Object[]{Pattern.compile(re + "/?"), h});
    }

    boolean handles(String path) {
        for (Object[] rt : routes) {
            if (((Pattern) rt[0]).matcher(path).matches()) return true;
        }
        return false;
    }

    /** The whole answer body for one call. */
    JsonObject handle(String path, String query, String text) {
        // The session check runs before routing. An expired session answers 580 even for a path no
        // route handles.
        Req r = new Req(path, query, text);
        JsonObject out;
        int status = 200;
        String message = "成功";
        try {
            out = null;
            synchronized (st) {
                expired(path, r);
            }
            for (Object[] rt : routes) {
                Matcher m = ((Pattern) rt[0]).matcher(path);
                if (!m.matches()) continue;
                // Groups are added in template order, so r.v(0) is the first placeholder.
                for (int i = 1; i <= m.groupCount(); i++) r.vars.add(m.group(i));
                synchronized (st) {
                    out = ((H) rt[1]).run(r);
                }
                break;
            }
            // Only a path that no route matches gets here; the error is 599.
            if (out == null) throw new ApiError(599, "接口不存在: " + path);
        } catch (ApiError e) {
            out = new JsonObject();
            status = e.status;
            message = e.getMessage();
        } catch (RuntimeException e) {
            // Any other runtime failure becomes 599, with the exception text in the message.
            e.printStackTrace();
            out = new JsonObject();
            status = 599;
            message = "服务器错误: " + e;
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("status", status);
        resp.addProperty("message", message);
        out.add("response", resp);
        out.addProperty("status", status);
        return out;
    }

    /** A call naming (appUserId / userId) an account whose session was ended answers 580 "login
     *  expired", except the account calls (login, logout, codes); a new login starts a session. */
    private void expired(String path, Req r) throws ApiError {
        // The "/standin/" calls are exempt so tests can end a session without being blocked by it.
        // A missing id, or one naming no user, passes.
        if (path.startsWith("/account/") || path.startsWith("/standin/")) return;
        for (String k : new String[]{"appUserId", "userId"}) {
            JsonObject u = r.s(k) == null ? null : st.find("users", "appUserId", r.s(k));
            if (u != null && "1".equals(s(u, "sessionEnded"))) throw new ApiError(580, "登录已过期，请重新登录");
        }
    }

    // ---------------------------------------------------------------- helpers and views

    static JsonObject ok() {
        return new JsonObject();
    }

    static JsonObject detail(JsonElement d) {
        JsonObject o = new JsonObject();
        o.add("detail", d);
        return o;
    }

    static JsonObject list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        JsonObject o = new JsonObject();
        o.add("list", a);
        o.addProperty("total", items.size());
        return o;
    }

    /**
     * An absent parameter answers 530, naming the field as "what".
     */
    static String need(Req r, String k, String what) throws ApiError {
        String v = r.s(k);
        if (v == null) throw new ApiError(530, "请填写" + what);
        return v;
    }

    JsonObject get(String coll, String key, String id, String what) throws ApiError {
        // Callers change the returned record in place (read counts, flags), so the record is not
        // copied here.
        JsonObject o = st.find(coll, key, id);
        if (o == null) throw new ApiError(531, what + "不存在");
        return o;
    }

    JsonObject user(String id) throws ApiError {
        return get("users", "appUserId", id, "用户");
    }

    static Comparator<JsonObject> newest(String k) {
        // Sorts descending. For example, ctime 200 comes before ctime 100.
        return (a, b) -> Long.compare(Store.l(b, k), Store.l(a, k));
    }

    static JsonObject copy(JsonObject o, String... skip) {
        // The deep copy lets fields be removed without touching the stored record.
        JsonObject c = o.deepCopy();
        for (String k : skip) c.remove(k);
        return c;
    }

    JsonArray dictList(List<String> ids) {
        // Ids with no dictionary entry are dropped silently; the rest keep the order of ids.
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject d = st.find("dictionary", "dictionaryId", id);
            if (d != null) a.add(d.deepCopy());
        }
        return a;
    }

    /** A user record as the app reads it, without secrets and stored links. */
    JsonObject userBasic(JsonObject u) {
        // A null user gives null, not an empty object.
        if (u == null) return null;
        JsonObject c = copy(u, "password", "openId", "unionId", "labelIds", "doctor", "identityVerified", "deviceIdentification", "versionCode", "sessionEnded");
        c.addProperty("userSexName", st.dictName(s(u, "userSex")));
        return c;
    }

    /**
     * Returns null for an unknown id. Only doctors with approvallType "1" count, and signedCount
     * is the sum of their active contracts. Each call scans every user.
     */
    JsonObject community(String id) {
        JsonObject c = st.find("communities", "communityId", id);
        if (c == null) return null;
        JsonObject v = c.deepCopy();
        int doctors = 0;
        int signed = 0;
        for (JsonObject u : st.where("users", x -> x.has("doctor"))) {
            JsonObject d = u.getAsJsonObject("doctor");
            if (id.equals(s(d, "communityId")) && "1".equals(s(d, "approvallType"))) {
                doctors++;
                signed += activeCount(s(u, "appUserId"));
            }
        }
        v.addProperty("doctorCount", doctors);
        v.addProperty("signedCount", signed);
        if (!v.has("stations")) v.add("stations", new JsonArray());
        return v;
    }

    int activeCount(String doctorId) {
        // Only contracts in SIGNED_ACTIVE status count.
        return st.where("signed", c -> doctorId.equals(s(c, "doctorAppUserId")) && SIGNED_ACTIVE.equals(s(c, "workflowStatusId"))).size();
    }

    /** DoctorBean of a doctor account, or null when it never applied. */
    JsonObject doctorOf(JsonObject u) {
        if (u == null || !u.has("doctor")) return null;
        // Works on a copy, so the appUserId and signedCount added here never reach the stored
        // doctor record. "community" is left out when its id is unknown.
        JsonObject d = u.getAsJsonObject("doctor").deepCopy();
        d.addProperty("appUserId", s(u, "appUserId"));
        d.addProperty("signedCount", activeCount(s(u, "appUserId")));
        JsonObject c = community(s(d, "communityId"));
        if (c != null) d.add("community", c);
        return d;
    }

    JsonObject activeContract(String residentId) {
        // The first active contract in store order wins; any later ones are ignored.
        for (JsonObject c : st.where("signed", x -> residentId.equals(s(x, "residentsAppUserId")))) {
            if (SIGNED_ACTIVE.equals(s(c, "workflowStatusId"))) return c;
        }
        return null;
    }

    /** The resident's labels set by the given doctor. */
    JsonArray labelsOf(JsonObject resident, String doctorId) {
        // A null doctorId keeps labels from every doctor. Label ids with no record are skipped.
        JsonArray a = new JsonArray();
        for (String id : Store.strs(resident, "labelIds")) {
            JsonObject l = st.find("labels", "labelId", id);
            if (l != null && (doctorId == null || doctorId.equals(s(l, "doctorAppUserId")))) a.add(l.deepCopy());
        }
        return a;
    }

    /** A signing contract with its resident, doctor, community, crowds and labels. */
    JsonObject signedView(JsonObject c) {
        // "residents" is always present, as an empty object when the resident is missing. "doctor"
        // and "community" appear only when the doctor record exists.
        JsonObject v = copy(c, "peopleIds");
        JsonObject res = st.find("users", "appUserId", s(c, "residentsAppUserId"));
        JsonObject doc = st.find("users", "appUserId", s(c, "doctorAppUserId"));
        v.add("residents", res == null ? new JsonObject() : userBasic(res));
        if (doc != null) {
            v.add("doctor", userBasic(doc));
            JsonObject d = doctorOf(doc);
            if (d != null && d.has("community")) v.add("community", d.get("community"));
        }
        v.addProperty("userSexName", st.dictName(s(c, "userSex")));
        v.addProperty("workflowStatusName", st.dictName(s(c, "workflowStatusId")));
        v.add("peoples", dictList(Store.strs(c, "peopleIds")));
        v.add("labels", res == null ? new JsonArray() : labelsOf(res, s(c, "doctorAppUserId")));
        return v;
    }

    /** AppUserBean as /user/get gives it: doctor profile, community, active contract, labels. */
    JsonObject userFull(JsonObject u) {
        // A contract's community overrides the doctor's own community. "labels" and "peoples"
        // appear only while there is an active contract.
        JsonObject v = userBasic(u);
        JsonObject d = doctorOf(u);
        if (d != null) {
            v.add("doctor", d);
            if (d.has("community")) v.add("community", d.get("community"));
        }
        JsonObject c = activeContract(s(u, "appUserId"));
        if (c != null) {
            JsonObject sv = signedView(c);
            v.add("signed", sv);
            if (sv.has("community")) v.add("community", sv.get("community"));
            v.add("labels", sv.get("labels"));
            v.add("peoples", sv.get("peoples"));
        }
        return v;
    }

    static String md5(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            // The signum 1 keeps the number positive, and %032x keeps leading zeros: always 32
            // lowercase hex digits.
            return String.format("%032x", new BigInteger(1, h));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkCode(String phone, String code) throws ApiError {
        // Compared ignoring case. A missing phone or code, or no code issued for that phone,
        // answers 531. A wrong code leaves the stored one in place.
        if (code == null || phone == null || !code.equalsIgnoreCase(System.getProperty(CODE + phone))) {
            throw new ApiError(531, "验证码错误");
        }
    }

    void useCode(String phone) {
        // Callers clear the code only after every other check has passed, so a call that fails can
        // be repeated with the same code.
        System.clearProperty(CODE + phone);
    }

    int unread(String userId) {
        // A null userId gives 0. Deleted messages never count.
        return st.where("messages", m -> userId != null && userId.equals(s(m, "appUserId"))
                && !"1".equals(s(m, "isDelete")) && !"1".equals(s(m, "isRead"))).size();
    }

    // ---------------------------------------------------------------- account and profile

    private JsonObject loginView(JsonObject u) {
        JsonObject v = userBasic(u);
        v.addProperty("ctime", Store.l(u, "ctime"));
        v.addProperty("mtime", Store.l(u, "mtime"));
        JsonObject d = doctorOf(u);
        if (d != null) v.add("doctorInfo", d);
        return v;
    }

    private void loggedIn(JsonObject u, Req r) {
        // Clearing the flag lets expired() admit the account again. Device and version are
        // overwritten only when the request sends them.
        u.remove("sessionEnded");
        if (r.s("deviceIdentification") != null) u.addProperty("deviceIdentification", r.s("deviceIdentification"));
        if (r.s("versionCode") != null) u.addProperty("versionCode", r.s("versionCode"));
    }

    private void account() {
        // The password is compared ignoring case; register and change store it lowercased. The
        // doctor check comes after the password check.
        on("/account/validate/password/1/1", r -> {
            String phone = need(r, "mobilePhone", "手机号");
            String pw = need(r, "password", "密码");
            JsonObject u = st.find("users", "mobilePhone", phone);
            if (u == null || !pw.equalsIgnoreCase(s(u, "password"))) throw new ApiError(531, "手机号或密码错误");
            if (!"doctor".equals(s(u, "accountType"))) throw new ApiError(532, "该账号不是医生账号");
            loggedIn(u, r);
            return loginView(u);
        });
        on("/account/validate/socialized/wechat/1/1", r -> {
            String union = r.s("unionId");
            String open = r.s("openId");
            // The first doctor account matching either unionId or openId wins. Resident accounts
            // never match.
            for (JsonObject u : st.where("users", x -> "doctor".equals(s(x, "accountType")))) {
                if ((union != null && union.equals(s(u, "unionId"))) || (open != null && open.equals(s(u, "openId")))) {
                    loggedIn(u, r);
                    return loginView(u);
                }
            }
            throw new ApiError(531, "微信账号未绑定手机号");
        });
        on("/account/verification/code/{purpose}/generate", r -> {
            String phone = need(r, "mobilePhone", "手机号");
            // The purpose is ignored. The phone must be "1" followed by ten digits.
            if (!phone.matches("1\\d{10}")) throw new ApiError(531, "手机号格式不正确");
            // Always four digits, zero-padded: 7 becomes "0007". A new request replaces the
            // previous code for that phone.
            String code = String.format("%04d", random.nextInt(10000));
            System.setProperty(CODE + phone, code);
            System.out.println("[stand-in] SMS code for " + phone + ": " + code);
            JsonObject o = ok();
            // Now plus 600000 ms, ten minutes. checkCode does not look at this value.
            o.addProperty("expires", Store.now() + 10 * 60 * 1000);
            return o;
        });
        on("/account/register", r -> {
            String phone = need(r, "mobilePhone", "手机号");
            checkCode(phone, r.s("verificationCode"));
            JsonObject u = st.find("users", "mobilePhone", phone);
            // An existing phone is accepted only to bind WeChat ids to a doctor account. In that
            // case no user is created and no password is needed.
            if (u != null) {
                if (r.s("openId") == null && r.s("unionId") == null) throw new ApiError(532, "该手机号已注册");
                if (!"doctor".equals(s(u, "accountType"))) throw new ApiError(532, "该手机号已被居民账号使用");
            } else {
                u = new JsonObject();
                String id = Store.newId();
                u.addProperty("appUserId", id);
                u.addProperty("accountType", "doctor");
                u.addProperty("mobilePhone", phone);
                u.addProperty("password", need(r, "password", "密码").toLowerCase());
                u.addProperty("isNeedImprove", "1");
                u.addProperty("easemobUserName", "doc" + phone);
                // The first 8 hex digits of md5(appUserId).
                u.addProperty("easemobPassword", md5(id).substring(0, 8));
                u.addProperty("ctime", Store.now());
                u.addProperty("mtime", Store.now());
                st.add("users", u);
            }
            if (r.s("openId") != null) u.addProperty("openId", r.s("openId"));
            if (r.s("unionId") != null) u.addProperty("unionId", r.s("unionId"));
            useCode(phone);
            JsonObject d = new JsonObject();
            d.addProperty("id", s(u, "appUserId"));
            d.addProperty("isNeedImprove", s(u, "isNeedImprove"));
            return detail(d);
        });
        on("/account/password/change", r -> {
            String phone = need(r, "mobilePhone", "手机号");
            checkCode(phone, r.s("verificationCode"));
            JsonObject u = st.find("users", "mobilePhone", phone);
            if (u == null) throw new ApiError(531, "该手机号未注册");
            u.addProperty("password", need(r, "password", "密码").toLowerCase());
            u.addProperty("mtime", Store.now());
            useCode(phone);
            return ok();
        });
        on("/account/logout", r -> {
            // Only the device id is removed. The session stays valid, unlike /standin/session/end.
            user(need(r, "userId", "用户")).remove("deviceIdentification");
            return ok();
        });
        on("/user/get/{id}", r -> detail(userFull(user(r.v(0)))));
        on("/user/check/modify/{id}", r -> {
            JsonObject o = ok();
            // true while the identity is not verified.
            o.addProperty("detail", !"1".equals(s(user(r.v(0)), "identityVerified")));
            return o;
        });
        on("/user/update", r -> {
            JsonObject u = user(need(r, "appUserId", "用户"));
            // The identity fields are frozen once identityVerified is "1"; description, icoImage
            // and isNeedImprove stay editable.
            boolean identity = r.s("userName") != null || r.s("userSex") != null || r.s("idNumber") != null || r.s("birthDay") != null;
            if (identity && "1".equals(s(u, "identityVerified"))) throw new ApiError(541, "身份信息已认证，不能修改");
            String idNumber = r.s("idNumber");
            // 15 digits, or 17 digits followed by a digit or X/x.
            if (idNumber != null && !idNumber.matches("\\d{15}|\\d{17}[\\dXx]")) throw new ApiError(541, "身份证号格式不正确");
            if (r.s("userSex") != null && st.dictName(r.s("userSex")) == null) throw new ApiError(541, "性别不正确");
            if (r.s("birthDay") != null) {
                // Stored as the number r.date gives. Dates later than now answer 541.
                Long b = r.date("birthDay");
                if (b == null || b > Store.now()) throw new ApiError(541, "出生日期不正确");
                u.addProperty("birthDay", b);
            }
            for (String k : new String[]{"userName", "userSex", "idNumber", "description", "icoImage", "isNeedImprove"}) {
                // Copies the raw body strings and skips JSON nulls. birthDay is not in this list,
                // so it keeps its numeric form.
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) u.addProperty(k, r.body.get(k).getAsString());
            }
            u.addProperty("mtime", Store.now());
            return ok();
        });
        on("/user/online/phone/update", r -> {
            JsonObject u = user(need(r, "appUserId", "用户"));
            String phone = need(r, "mobilePhone", "新手机号");
            // A missing oldMobilePhone compares as the text "null".
            if (!String.valueOf(r.s("oldMobilePhone")).equals(s(u, "mobilePhone"))) throw new ApiError(531, "原手机号不正确");
            JsonObject other = st.find("users", "mobilePhone", phone);
            // Sending the account's own phone again is allowed.
            if (other != null && other != u) throw new ApiError(532, "该手机号已被使用");
            // The code must have been issued for the new phone, not the old one.
            checkCode(phone, r.s("verificationCode"));
            u.addProperty("mobilePhone", phone);
            useCode(phone);
            return ok();
        });
        on("/version/1/1/last/get", r -> detail(st.obj("version").deepCopy()));
        // Tests' own controls: end an account's session (as a login elsewhere would), and release
        // a version (the fields given replace the stored ones).
        on("/standin/session/end", r -> {
            user(need(r, "appUserId", "用户")).addProperty("sessionEnded", "1");
            return ok();
        });
        on("/standin/version/set", r -> {
            for (String k : new String[]{"versionCode", "versionName", "downloadUrl"}) {
                if (r.s(k) != null) st.obj("version").addProperty(k, r.s(k));
            }
            return detail(st.obj("version").deepCopy());
        });
    }

    // ---------------------------------------------------------------- home, articles, messages, me

    private JsonObject articleView(JsonObject a, String userId) {
        // readCount goes out as a string. isKeep is "0" when there is no user or no link.
        JsonObject v = a.deepCopy();
        v.addProperty("readCount", String.valueOf(Store.l(a, "readCount")));
        JsonObject link = userId == null ? null : link(s(a, "articleId"), userId);
        if (link != null) {
            v.addProperty("retUserArticleId", s(link, "retUserArticleId"));
            v.addProperty("isKeep", s(link, "isKeep"));
        } else {
            v.addProperty("isKeep", "0");
        }
        return v;
    }

    private JsonObject link(String articleId, String userId) {
        // The first link record for this user and article is used.
        for (JsonObject l : st.where("userArticles", x -> userId.equals(s(x, "userId")))) {
            if (articleId.equals(s(l, "articleId"))) return l;
        }
        return null;
    }

    private List<JsonObject> articles(String flag, String userId) {
        List<JsonObject> out = new ArrayList<>();
        // Only articles whose flag field is "1" are listed, newest releaseDate first.
        for (JsonObject a : st.where("articles", x -> "1".equals(s(x, flag)))) out.add(articleView(a, userId));
        out.sort(newest("releaseDate"));
        return out;
    }

    private void home() {
        on("/page/home/base/get", r -> {
            JsonObject o = ok();
            JsonArray banners = new JsonArray();
            // A banner is shown unless isShowDoctor is exactly "0", so a missing field counts as
            // shown.
            for (JsonObject b : st.where("banners", x -> !"0".equals(s(x, "isShowDoctor")))) banners.add(b.deepCopy());
            o.add("bannerAds", banners);
            o.addProperty("unreadMessageCount", unread(r.s("userId")));
            return o;
        });
        on("/page/home/article/list", r -> r.page(articles("isShowInHome", r.s("userId"))));
        on("/boutique/article/list", r -> r.page(articles("boutique", r.s("userId"))));
        on("/article/get/{articleId}/{userId}", r -> {
            JsonObject a = get("articles", "articleId", r.v(0), "文章");
            // Counted on every read, before the user check, so a read that then fails with 531
            // still counts.
            a.addProperty("readCount", Store.l(a, "readCount") + 1);
            // "anonymous" reads create no link record.
            String userId = "anonymous".equals(r.v(1)) ? null : r.v(1);
            if (userId != null && link(r.v(0), userId) == null) {
                user(userId);
                JsonObject l = new JsonObject();
                l.addProperty("retUserArticleId", Store.newId());
                l.addProperty("userId", userId);
                l.addProperty("articleId", r.v(0));
                l.addProperty("isKeep", "0");
                l.addProperty("ctime", Store.now());
                st.add("userArticles", l);
            }
            return detail(articleView(a, userId));
        });
        on("/article/keep/status/change", r -> {
            JsonObject l = get("userArticles", "retUserArticleId", r.s("retUserArticleId"), "文章记录");
            // Any value other than "1" removes the keep.
            String keep = "1".equals(r.s("isKeep")) ? "1" : "0";
            l.addProperty("isKeep", keep);
            l.addProperty("mtime", Store.now());
            return ok();
        });
        on("/page/me/keep/list", r -> {
            String userId = need(r, "appUserId", "用户");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> links = st.where("userArticles", x -> userId.equals(s(x, "userId")) && "1".equals(s(x, "isKeep")));
            // Ordered by the time the keep was last changed, newest first. Links whose article no
            // longer exists are skipped.
            links.sort(newest("mtime"));
            for (JsonObject l : links) {
                JsonObject a = st.find("articles", "articleId", s(l, "articleId"));
                if (a != null) out.add(articleView(a, userId));
            }
            return r.page(out);
        });
        on("/page/me/main/get", r -> {
            JsonObject u = user(need(r, "userId", "用户"));
            String id = s(u, "appUserId");
            JsonObject o = ok();
            o.add("userInfo", userBasic(u));
            o.addProperty("unreadMessageCount", unread(id));
            o.addProperty("labelCount", st.where("labels", x -> id.equals(s(x, "doctorAppUserId"))).size());
            o.addProperty("keepCount", st.where("userArticles", x -> id.equals(s(x, "userId")) && "1".equals(s(x, "isKeep"))).size());
            o.addProperty("signedCount", activeCount(id));
            o.addProperty("reservationCount", st.where("reservations", x -> id.equals(s(x, "doctorAppUserId"))).size());
            o.addProperty("paymentCount", st.where("orders", x -> id.equals(s(x, "doctorAppUserId"))).size());
            JsonObject d = doctorOf(u);
            String type = d == null ? null : s(d, "approvallType");
            // approvallType "1" means verified and "2" means rejected; any other value means under
            // review. With no doctor record the status is "not applied".
            o.addProperty("doctorStatus", type == null ? "未申请" : "1".equals(type) ? "已认证" : "2".equals(type) ? "未通过" : "审核中");
            return o;
        });
        // Message categories with their unread counts (for the message centre screen).
        on("/page/message/classify/list", r -> {
            // appUserId is read first, with userId as the fallback.
            String userId = r.s("appUserId", r.s("userId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("messageClassifies", null)) {
                JsonObject v = c.deepCopy();
                String cid = s(c, "messageClassifyId");
                List<JsonObject> ms = messages(userId, cid);
                // count is the unread, undeleted messages. description is the content of the
                // newest one.
                v.addProperty("count", (int) ms.stream().filter(m -> !"1".equals(s(m, "isRead"))).count());
                if (!ms.isEmpty()) v.addProperty("description", s(ms.get(0), "content"));
                out.add(v);
            }
            // Categories are sorted by "sort" ascending.
            out.sort(Comparator.comparingDouble(x -> Store.d(x, "sort")));
            return list(out);
        });
        on("/page/message/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : messages(need(r, "appUserId", "用户"), r.s("messageClassifyId"))) out.add(m.deepCopy());
            return r.page(out);
        });
        on("/page/message/read/mark/all", r -> {
            // A null messageClassifyId marks every category.
            for (JsonObject m : messages(need(r, "appUserId", "用户"), r.s("messageClassifyId"))) m.addProperty("isRead", "1");
            return ok();
        });
        on("/page/message/delete/mark/all", r -> {
            for (JsonObject m : messages(need(r, "appUserId", "用户"), r.s("messageClassifyId"))) m.addProperty("isDelete", "1");
            return ok();
        });
        on("/page/message/read/{recipientId}", r -> {
            get("messages", "recipientId", r.v(0), "消息").addProperty("isRead", "1");
            return ok();
        });
        on("/page/message/delete/{recipientId}", r -> {
            JsonObject m = get("messages", "recipientId", r.v(0), "消息");
            m.addProperty("isDelete", "1");
            return ok();
        });
    }

    List<JsonObject> messages(String userId, String classifyId) {
        // A null userId gives an empty list. A null classifyId means all categories. Deleted
        // messages are excluded, and the newest comes first.
        List<JsonObject> out = st.where("messages", m -> userId != null && userId.equals(s(m, "appUserId"))
                && !"1".equals(s(m, "isDelete")) && (classifyId == null || classifyId.equals(s(m, "messageClassifyId"))));
        out.sort(newest("ctime"));
        return out;
    }

    /** Sends a message to a user (service pack releases and similar events). */
    void message(String userId, String classifyId, String title, String content, String relationId) {
        JsonObject m = new JsonObject();
        m.addProperty("messageId", Store.newId());
        // A separate fresh id; the read and delete calls look messages up by this id.
        m.addProperty("recipientId", Store.newId());
        m.addProperty("appUserId", userId);
        m.addProperty("messageClassifyId", classifyId);
        m.addProperty("relationTypeName", title);
        m.addProperty("relationId", relationId);
        m.addProperty("content", content);
        m.addProperty("ctime", Store.now());
        m.addProperty("isRead", "0");
        m.addProperty("isDelete", "0");
        st.add("messages", m);
    }

    /** Residents of a doctor's active contracts matching any of the labels or crowds. */
    Set<String> targets(String doctorId, List<String> labelIds, List<String> peopleIds) {
        // The LinkedHashSet lists each resident once, even when both a label and a crowd match, in
        // contract order.
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject c : st.where("signed", x -> doctorId.equals(s(x, "doctorAppUserId")) && SIGNED_ACTIVE.equals(s(x, "workflowStatusId")))) {
            JsonObject res = st.find("users", "appUserId", s(c, "residentsAppUserId"));
            boolean hit = false;
            for (String p : Store.strs(c, "peopleIds")) hit |= peopleIds.contains(p);
            for (String l : Store.strs(res, "labelIds")) hit |= labelIds.contains(l);
            if (hit) out.add(s(c, "residentsAppUserId"));
        }
        return out;
    }
}
