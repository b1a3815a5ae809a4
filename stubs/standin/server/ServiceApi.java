package standin.server;

// Stand-in for the app's backend API: service packs, their orders, the doctor's wallet and push
// news. Registered by Api.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.Api.ApiError;
import static standin.server.Api.need;
import static standin.server.Api.ok;
import static standin.server.Store.s;

class ServiceApi {
    private static final String[] PACK_FIELDS = {"servicePackageName", "servicePackageIntroduction", "servicePackageDesc", "servicePackagePrice", "servicePackageUrl"};

    static void register(Api api) {
        Store st = api.st;

        // ------------------------------------------------ service packs
        api.on("/service/package/list", r -> {
            String doc = need(r, "doctorAppUserId", "医生");
            String released = r.s("released");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.where("servicePackages", x -> doc.equals(s(x, "doctorAppUserId")) && !"1".equals(s(x, "deleted"))
                    && (released == null || released.equals(s(x, "released"))))) {
                out.add(packView(api, p));
            }
            out.sort(Api.newest("ctime"));
            return r.page(out);
        });
        api.on("/service/package/{id}/get", r -> Api.detail(packView(api, pack(api, r.v(0)))));
        api.on("/service/package/add", r -> {
            JsonObject d = api.doctorOf(api.user(need(r, "doctorAppUserId", "医生")));
            if (d == null || !"1".equals(s(d, "approvallType"))) throw new ApiError(531, "您还不是家庭医生");
            JsonObject p = new JsonObject();
            p.addProperty("servicePackageId", Store.newId());
            p.addProperty("doctorAppUserId", r.s("doctorAppUserId"));
            p.addProperty("communityId", s(d, "communityId"));
            p.addProperty("released", "0");
            p.addProperty("deleted", "0");
            p.addProperty("ctime", Store.now());
            fill(r, p);
            st.add("servicePackages", p);
            JsonObject o = ok();
            o.addProperty("id", s(p, "servicePackageId"));
            return o;
        });
        api.on("/service/package/update", r -> {
            JsonObject p = pack(api, r.s("servicePackageId"));
            fill(r, p);
            JsonObject o = ok();
            o.addProperty("id", s(p, "servicePackageId"));
            return o;
        });
        api.on("/service/package/release", r -> {
            JsonObject p = pack(api, r.s("servicePackageId"));
            p.addProperty("released", "1");
            p.addProperty("releaseDate", Store.now());
            p.addProperty("mtime", Store.now());
            if ("1".equals(r.s("pushFlag"))) {
                for (String res : api.targets(s(p, "doctorAppUserId"), r.strs("labelIds"), r.strs("peopleIds"))) {
                    api.message(res, Api.MSG_SERVICE_PACK, "服务包推荐", "您的家庭医生发布了服务包：" + s(p, "servicePackageName"), s(p, "servicePackageId"));
                }
            }
            return ok();
        });
        api.on("/service/package/cancel/release", r -> {
            JsonObject p = pack(api, r.s("servicePackageId"));
            p.addProperty("released", "0");
            p.addProperty("mtime", Store.now());
            return ok();
        });
        api.on("/service/package/{id}/delete", r -> {
            JsonObject p = pack(api, r.v(0));
            if ("1".equals(s(p, "released"))) throw new ApiError(531, "已发布的服务包不能删除");
            p.addProperty("deleted", "1");
            return ok();
        });

        // ------------------------------------------------ orders
        api.on("/order/list", r -> {
            String doc = need(r, "doctorAppUserId", "医生");
            List<String> ids = r.strs("orderStatusIds");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.where("orders", x -> doc.equals(s(x, "doctorAppUserId")) && (ids.isEmpty() || ids.contains(s(x, "orderStatusId"))))) {
                out.add(orderView(api, o));
            }
            out.sort(Api.newest("orderDate"));
            return r.page(out);
        });
        api.on("/order/{id}/get", r -> Api.detail(orderView(api, api.get("orders", "orderId", r.v(0), "订单"))));
        // The residents' app buys a released pack (paid at once); this app only reads orders.
        api.on("/order/add", r -> {
            JsonObject p = pack(api, r.s("servicePackageId"));
            if (!"1".equals(s(p, "released"))) throw new ApiError(531, "服务包未发布");
            JsonObject o = new JsonObject();
            o.addProperty("orderId", Store.newId());
            o.addProperty("orderCode", "XY" + Store.now());
            o.addProperty("doctorAppUserId", s(p, "doctorAppUserId"));
            o.addProperty("residentsAppUserId", s(api.user(need(r, "residentsAppUserId", "居民")), "appUserId"));
            o.addProperty("orderDate", Store.now());
            o.addProperty("orderStatusId", Api.ORDER_PAID);
            o.addProperty("exchangeStatusId", "2c3c3c8a-6c55-11e7-a274-02004c4f4f50");
            o.addProperty("paymentType", r.s("paymentType", "2"));
            for (String k : new String[]{"servicePackageId", "communityId", "servicePackageName", "servicePackageIntroduction", "servicePackageDesc", "servicePackagePrice", "servicePackageUrl"}) {
                if (s(p, k) != null) o.addProperty(k, s(p, k));
            }
            st.add("orders", o);
            return Api.detail(orderView(api, o));
        });
        api.on("/order/exchange", r -> {
            JsonObject o = api.get("orders", "orderId", r.s("orderId"), "订单");
            if (!String.valueOf(r.s("operatorId")).equals(s(o, "doctorAppUserId"))) throw new ApiError(531, "不是您的服务包订单");
            if (!Api.ORDER_PAID.equals(s(o, "orderStatusId"))) throw new ApiError(532, "订单未支付");
            if (Api.EXCHANGED.equals(s(o, "exchangeStatusId"))) throw new ApiError(533, "订单已兑换");
            o.addProperty("exchangeStatusId", Api.EXCHANGED);
            o.addProperty("exchangeDate", Store.now());
            return ok();
        });

        // ------------------------------------------------ wallet
        api.on("/wallet/{appUserId}/get", r -> Api.detail(wallet(api, r.v(0)).deepCopy()));
        api.on("/wallet/record/list", r -> {
            String id = need(r, "appUserId", "用户");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.where("transactions", x -> id.equals(s(x, "appUserId")))) out.add(t.deepCopy());
            out.sort(Api.newest("transactionRecordDate"));
            return r.page(out);
        });
        api.on("/wallet/withdrawals", r -> {
            JsonObject w = wallet(api, need(r, "appUserId", "用户"));
            Double price = r.num("price");
            if (price == null || price <= 0) throw new ApiError(531, "请输入提现金额");
            if (price > Store.d(w, "price") + 1e-9) throw new ApiError(532, "余额不足");
            String type = r.s("type", "1");
            if (r.s("account") == null) throw new ApiError(531, "请填写提现账号");
            w.add("price", Store.num(Math.round((Store.d(w, "price") - price) * 100) / 100.0));
            JsonObject t = new JsonObject();
            t.addProperty("transactionRecordId", Store.newId());
            t.addProperty("appUserId", s(w, "appUserId"));
            t.addProperty("transactionRecordName", "2".equals(type) ? "提现到微信" : "提现到支付宝");
            t.add("transactionRecordPrice", Store.num(-price));
            t.addProperty("transactionRecordDate", Store.now());
            t.addProperty("type", type);
            t.addProperty("account", r.s("account"));
            t.addProperty("name", r.s("name"));
            t.addProperty("processingState", "0");
            st.add("transactions", t);
            // The answer states the amount withdrawn (the success screen shows it); the record
            // keeps it negative, as the transaction list shows it.
            JsonObject v = t.deepCopy();
            v.add("transactionRecordPrice", Store.num(price));
            return Api.detail(v);
        });

        // ------------------------------------------------ push news
        api.on("/push/list", r -> {
            String id = need(r, "userId", "用户");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.where("pushes", x -> id.equals(s(x, "userId")) && !"1".equals(s(x, "isDeleted")))) out.add(pushView(api, p));
            out.sort(Api.newest("ctime"));
            return r.page(out);
        });
        api.on("/push/{id}/get", r -> Api.detail(pushView(api, push(api, r.v(0)))));
        api.on("/push/{id}/delete", r -> {
            push(api, r.v(0)).addProperty("isDeleted", "1");
            return ok();
        });
        api.on("/push/save", r -> {
            String user = need(r, "userId", "用户");
            api.user(user);
            JsonObject p = new JsonObject();
            p.addProperty("pushId", Store.newId());
            p.addProperty("userId", user);
            p.addProperty("title", need(r, "title", "标题"));
            p.addProperty("message", need(r, "message", "内容"));
            p.add("labelIds", Store.arr(r.strs("labelIds")));
            p.add("peopleIds", Store.arr(r.strs("peopleIds")));
            p.addProperty("isDeleted", "0");
            p.addProperty("ctime", Store.now());
            st.add("pushes", p);
            return ok();
        });
    }

    private static JsonObject pack(Api api, String id) throws ApiError {
        JsonObject p = api.get("servicePackages", "servicePackageId", id, "服务包");
        if ("1".equals(s(p, "deleted"))) throw new ApiError(531, "服务包不存在");
        return p;
    }

    private static void fill(Req r, JsonObject p) throws ApiError {
        String price = r.s("servicePackagePrice", s(p, "servicePackagePrice"));
        Double v;
        try {
            v = price == null ? null : Double.valueOf(price);
        } catch (NumberFormatException e) {
            v = null;
        }
        if (v == null || v < 1) throw new ApiError(531, "服务包价格不能小于1元");
        for (String k : PACK_FIELDS) {
            if (r.s(k) != null) p.addProperty(k, r.s(k));
        }
        if (s(p, "servicePackageName") == null) throw new ApiError(531, "请填写服务包名称");
        p.addProperty("mtime", Store.now());
    }

    private static JsonObject packView(Api api, JsonObject p) {
        JsonObject v = p.deepCopy();
        JsonObject doc = api.st.find("users", "appUserId", s(p, "doctorAppUserId"));
        if (doc != null) v.add("doctor", api.userBasic(doc));
        JsonObject c = api.community(s(p, "communityId"));
        v.add("community", c == null ? new JsonObject() : c);
        return v;
    }

    private static JsonObject orderView(Api api, JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject doc = api.st.find("users", "appUserId", s(o, "doctorAppUserId"));
        JsonObject res = api.st.find("users", "appUserId", s(o, "residentsAppUserId"));
        if (doc != null) v.add("doctor", api.userBasic(doc));
        if (res != null) v.add("residents", api.userBasic(res));
        JsonObject c = api.community(s(o, "communityId"));
        v.add("community", c == null ? new JsonObject() : c);
        return v;
    }

    private static JsonObject wallet(Api api, String userId) throws ApiError {
        JsonObject w = api.st.find("wallets", "appUserId", userId);
        if (w == null) {
            api.user(userId);
            w = new JsonObject();
            w.addProperty("walletId", Store.newId());
            w.addProperty("appUserId", userId);
            w.addProperty("price", 0);
            api.st.add("wallets", w);
        }
        return w;
    }

    private static JsonObject push(Api api, String id) throws ApiError {
        JsonObject p = api.get("pushes", "pushId", id, "推送");
        if ("1".equals(s(p, "isDeleted"))) throw new ApiError(531, "推送不存在");
        return p;
    }

    private static JsonObject pushView(Api api, JsonObject p) {
        JsonObject v = Api.copy(p, "labelIds", "peopleIds");
        JsonArray labels = new JsonArray();
        for (String id : Store.strs(p, "labelIds")) {
            JsonObject l = api.st.find("labels", "labelId", id);
            if (l != null) labels.add(l.deepCopy());
        }
        v.add("labels", labels);
        v.add("peoples", api.dictList(Store.strs(p, "peopleIds")));
        return v;
    }
}
