// Stand-in for the app's backend (stubs/server): the endpoints. One method per POST path of
// api.ApiService and api.UserApi, answering {"rc","rd","model"} with the model shapes the app's
// parsers read (com.normeren.qswrite.mvvm.model, field names = JSON keys). Accounts, devices,
// aides, chats, works, orders and the rest live in Store. Billing is a stand-in that never
// reports a payment; the AI answers are built from the request text (TextWork).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static stubserver.Store.obj;
import static stubserver.Store.s;

/**
 * Each handler reads its parameters from BackendServer.Req (r.s for strings, r.i for integers with
 * a default, r.uid() for the caller, r.base for this server's URL). It returns an rc/rd/model
 * envelope built by ok or fail, and reads and writes all state through the Store held in st.
 * sendmsg, aiwrite, imageCode and displayName are package-visible and are not entered in routes.
 */
final class Api {
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits. sendSmsCode enforces
     * it, and loginBySms only accepts phones that have a pending code, so newUser can rely on at
     * least four digits when it takes the last four for the nickname.
     */
    private static final String PHONE_RULE = "^1[3-9]\\d{9}$";
    private final Store st;
    /**
     * Source for image codes, SMS codes, order nonces and randomText's pick.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * Maps a path to its handler; it is filled once in the constructor and afterwards only read,
     * through call.
     */
    private final Map<String, Function<BackendServer.Req, JsonObject>> routes = new HashMap<>();
    /**
     * Server start time in epoch milliseconds. notices places every notice window relative to it,
     * so the windows move with each restart.
     */
    private final long startedAt = System.currentTimeMillis();

    /**
     * Every route is registered here. Registering a path twice keeps only the later handler, since
     * on writes into a HashMap.
     */
    Api(Store store) {
        this.st = store;
        // account and device
        on("v2app/app/device", this::reportDevice);
        on("v2app/app/active", this::reportActive);
        on("v2app/app/config", this::fetchConfig);
        // The NUI token and app key come straight from the config's "nui" object, with no sign-in
        // check.
        on("v2app/app/nuiconfig", r -> ok(obj("token", cfg("nui").get("token"), "appkey", cfg("nui").get("appkey"))));
        on("v2app/app/version", this::checkVersion);
        on("v2app/app/feedback", this::submitFeedback);
        on("v2app/user/smscode", this::sendSmsCode);
        on("v2app/user/smslogin", this::loginBySms);
        // One-tap login is always refused with rc "1", and the message points the client to SMS
        // login.
        on("v2app/user/tokenlogin", r -> fail("1", "一键登录不可用（本地服务器），请使用短信验证码登录"));
        on("v2app/user/login", this::getLogin);
        on("v2app/user/rich", this::getUserRich);
        on("v2app/user/update", this::updateUserInfo);
        on("v2app/user/logoff", this::logOff);
        on("v2app/user/spacepower", this::notices);
        on("v2app/user/children", this::bindParent);
        on("v2app/user/invites", this::invites);
        on("v2app/user/interests", this::interests);
        on("v2app/user/labels", this::saveLabels);
        // aides and chats
        on("v2app/gpt/smart/firstlist", r -> ok(aideTree(r)));
        on("v2app/gpt/smart/search", this::searchAide);
        on("v2app/gpt/smart/source", this::toggleLike);
        on("v2app/gpt/smart/create", this::createAide);
        on("v2app/gpt/smart/delete", this::deleteAide);
        on("v2app/gpt/smart/info", this::smartInfo);
        on("v2app/gpt/smart/covers", this::covers);
        on("v2app/work/aides", this::ownAides);
        on("v2app/gpt/chat/create", this::createChat);
        on("v2app/gpt/chat/list", this::chatList);
        on("v2app/gpt/chat/delete", this::deleteChat);
        on("v2app/gpt/chatinfo/list", this::chatInfoList);
        on("v2app/gpt/chatinfo/msgaction", this::messageAction);
        // writing
        on("v2app/gpt/domain/creatives", r -> ok(st.seed.get("creatives")));
        on("v2app/gpt/domain/list", this::templates);
        on("v2app/gpt/domain/info", this::templateInfo);
        on("v2app/gpt/text/random", this::randomText);
        // compare gets the before text (altbe) and the after text (altaf); its result is wrapped
        // as a JSON array, with no sign-in check.
        on("v2app/gpt/text/compare", r -> ok(Store.arr(TextWork.compare(r.s("altbe"), r.s("altaf")))));
        on("v2app/gpt/text/examples", this::examples);
        on("v2app/gpt/text/polish", this::polish);
        on("v2app/gpt/text/sensitive", this::checkSensitive);
        on("v2app/work/save", this::saveWork);
        on("v2app/work/rename", this::renameWork);
        on("v2app/work/submit", this::submitWork);
        on("v2app/work/info", this::workInfo);
        on("v2app/work/list", this::workList);
        on("v2app/work/delete", this::deleteWorks);
        on("v2app/report/list", r -> ok(st.seed.get("reportTags")));
        on("v2app/report/submit", this::submitReport);
        // money
        // A user's coupons: "1" offered (the new-user dialog offers these), "2" claimed.
        on("v2app/coupon/all", r -> coupons(r, "2"));
        on("v2app/coupon/list", r -> coupons(r, "1"));
        on("v2app/coupon/use", this::claimCoupon);
        on("v2app/order/create", this::createOrder);
        on("v2app/order/check", this::checkOrder);
        on("v2app/order/status", this::updateOrderStatus);
        on("v2app/order/exchange", this::exchangeVip);
        on("v2app/order/records", this::consumeRecords);
        on("v2app/cash/withdrawals", this::withdrawals);
        on("v2app/cash/cashout", this::cashout);
        on("v2app/cash/commission", this::commission);
        on("v2app/cash/income", this::incomeDetail);
        on("v2app/cash/account", this::accountDetail);
        // files and audio
        on("v2app/file/uploadimg", r -> ok(storeUpload(r, ".png")));
        on("v2app/file/uploadmp3", r -> ok(obj("mp3url", storeUpload(r, ".mp3"))));
        on("v2app/audio/convert", this::convertAudio);
        on("v2app/audio/asyncresult", this::asyncResult);
        // Answers a code/msg/body object instead of the rc/rd/model envelope used everywhere else.
        on("video/parse", this::videoParse);
    }

    private void on(String path, Function<BackendServer.Req, JsonObject> handler) {
        routes.put(path, handler);
    }

    /**
     * Gives null for a path with no registered handler; otherwise it gives the handler's result.
     */
    JsonObject call(String path, BackendServer.Req r) {
        Function<BackendServer.Req, JsonObject> h = routes.get(path);
        return h == null ? null : h.apply(r);
    }

    /**
     * rc "0" marks success in every envelope; rd carries the message text, here the default
     * success text.
     */
    static JsonObject ok(Object model) {
        return obj("rc", "0", "rd", "成功", "model", model);
    }

    static JsonObject ok(Object model, String rd) {
        return obj("rc", "0", "rd", rd, "model", model);
    }

    /**
     * Failure envelopes always carry a null model. rc is the error code, such as "101" for
     * sign-in, "1301" for the free chat quota or "1901" for sensitive words.
     */
    static JsonObject fail(String rc, String rd) {
        return obj("rc", rc, "rd", rd, "model", null);
    }

    /**
     * The shared answer of every handler that needs a signed-in caller and finds no user for
     * r.uid().
     */
    private static JsonObject needLogin() {
        return fail("101", "请先登录");
    }

    /**
     * Returns the named sub-object of st.config(); getAsJsonObject gives null when the key is
     * absent.
     */
    private JsonObject cfg(String key) {
        return st.config().getAsJsonObject(key);
    }

    /** Seed text with {base} replaced by this server's URL. */
    private static JsonElement fill(JsonElement e, String base) {
        // Serializes the element to JSON text, replaces every literal "{base}" and parses the
        // result again. The placeholder is therefore replaced at any depth, in keys as well as
        // values, without walking the tree.
        return JsonParser.parseString(Store.GSON.toJson(e).replace("{base}", base));
    }

    /**
     * Read afresh from st.config() on each call; nothing here caches the list.
     */
    private List<String> sensitiveWords() {
        List<String> words = new ArrayList<>();
        for (JsonElement e : st.config().getAsJsonArray("sensitiveWords")) {
            words.add(e.getAsString());
        }
        return words;
    }

    // ---------------------------------------------------------------- devices, config, version

    private JsonObject reportDevice(BackendServer.Req r) {
        // Choosing the device id: a known getdid wins, then a known did, else a fresh "d" id. An
        // unknown id sent by the client is never adopted, so every stored device id comes from
        // nextId.
        JsonObject devices = st.map("devices");
        String did = r.s("getdid");
        if (did.isEmpty() || !devices.has(did)) {
            did = r.s("did").isEmpty() || !devices.has(r.s("did")) ? st.nextId("d") : r.s("did");
        }
        // The record is replaced by a copy of the request parameters plus did and utime, so
        // anything stored earlier on this device record is replaced too.
        JsonObject dev = r.p.deepCopy();
        dev.addProperty("did", did);
        dev.addProperty("utime", Store.now());
        devices.add(did, dev);
        return ok(obj("did", did));
    }

    private JsonObject reportActive(BackendServer.Req r) {
        JsonObject counts = st.map("actives");
        // An active of "1" counts as a first launch; anything else, blank included, counts as a
        // repeat. Both counters live in the actives map and start from 0.
        String key = "1".equals(r.s("active")) ? "first" : "again";
        counts.addProperty(key, Store.i(counts, key, 0) + 1);
        JsonObject c = st.config();
        // Unlike fetchConfig type "1", this answer carries appcfg and jbviplist as JSON text
        // strings rather than objects, with {base} already filled in inside appcfg.
        return ok(obj("appcfg", Store.GSON.toJson(fill(c.get("appcfg"), r.base)),
                "wxappid", s(c, "wxappid"), "alyloginsec", s(c, "alyloginsec"),
                "jbviplist", Store.GSON.toJson(c.get("jbviplist"))));
    }

    private JsonObject fetchConfig(BackendServer.Req r) {
        JsonObject c = st.config();
        // Only types "1", "2" and "5" are known; any other type, blank included, gets rc "1" with
        // the type named in the message.
        switch (r.s("type")) {
            case "1":
                return ok(fill(c.get("appcfg"), r.base));
            case "2":
                return ok(obj("numwords", c.get("numwords"), "tones", c.get("tones")));
            case "5":
                return ok(c.get("companies"));
            default:
                return fail("1", "未知的配置类型：" + r.s("type"));
        }
    }

    private JsonObject checkVersion(BackendServer.Req r) {
        JsonObject v = cfg("version");
        String latest = s(v, "latest");
        // newer is true only when the configured latest version is strictly above the client's
        // ver. A client that is equal or ahead gets uptype "0" and the up-to-date message.
        boolean newer = compareVersions(latest, r.s("ver")) > 0;
        // Both URLs are built from r.base: the apk lies under /files/, and the description image
        // is named after the latest version, e.g. latest "2.3" gives /img/text/v2.3.png.
        return ok(obj("uptype", newer ? s(v, "uptype") : "0",
                "apkurl", r.base + "/files/" + s(v, "apk"),
                "despimgurl", r.base + "/img/text/v" + latest + ".png"), newer ? "有新版本 " + latest : "已是最新版本");
    }

    /**
     * Compares part by part. Each dot-separated part has its non-digits stripped and is read as a
     * number, and a missing part counts as 0. So "2.10" beats "2.9" (10 > 9), "2.1" equals
     * "2.1.0", and an empty client version has no parts and loses to any latest with a non-zero
     * part. Returns the sign of a minus b.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int m = k < x.length ? (int) Store.d(x[k].replaceAll("\\D", "")) : 0;
            int n = k < y.length ? (int) Store.d(y[k].replaceAll("\\D", "")) : 0;
            if (m != n) {
                return Integer.compare(m, n);
            }
        }
        return 0;
    }

    private JsonObject notices(BackendServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject n : Store.objects(st.seed.getAsJsonArray("notices"))) {
            // Times are epoch milliseconds. The long literal keeps the product out of int range:
            // an endOffsetHours of 1000 gives 3,600,000,000 ms, above Integer.MAX_VALUE. Missing
            // offsets give a window from server start to 24 hours after it.
            out.add(obj("type", s(n, "type"), "content", s(n, "content"),
                    "starttime", startedAt + Store.i(n, "startOffsetHours", 0) * 3600_000L,
                    "endtime", startedAt + Store.i(n, "endOffsetHours", 24) * 3600_000L));
        }
        return ok(out);
    }

    private JsonObject submitFeedback(BackendServer.Req r) {
        // Content made only of whitespace counts as empty. The stored record is a copy of all
        // parameters plus ctime, added to the feedback list.
        if (r.s("content").trim().isEmpty()) {
            return fail("1", "请填写反馈内容");
        }
        JsonObject f = r.p.deepCopy();
        f.addProperty("ctime", Store.now());
        st.list("feedback").add(f);
        return ok(null, "感谢您的反馈");
    }

    // ---------------------------------------------------------------- sign-in and accounts

    byte[] imageCode(BackendServer.Req r) {
        // key names the slot the code is stored under. sendSmsCode looks the code up by phone
        // number, so only a key equal to the phone later gates an SMS.
        String key = r.s("key");
        // 32 symbols, without I, O, 0 and 1, which look alike. Four picks give 32^4 = 1,048,576
        // possible codes.
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < 4; k++) {
            code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        // A new request for the same key replaces the previous code.
        st.map("imgcodes").addProperty(key, code.toString());
        // The code is also printed to the server console next to its key.
        System.out.println("[server] image code for " + key + ": " + code);
        return TextWork.textPng(code.toString(), 160, 60, true, random.nextLong());
    }

    private JsonObject sendSmsCode(BackendServer.Req r) {
        String phone = r.s("phone");
        if (!phone.matches(PHONE_RULE)) {
            return fail("1", "手机号格式不正确");
        }
        // The image code is checked only if one was issued for this phone; without one, the SMS
        // goes out unchecked. The comparison ignores case and surrounding spaces in the typed
        // code.
        JsonElement img = st.map("imgcodes").get(phone);
        if (img != null && !img.getAsString().equalsIgnoreCase(r.s("imgcode").trim())) {
            return fail("1", "图形验证码错误");
        }
        // Removing the image code after a pass makes it single-use. The next SMS for this phone
        // needs a fresh image code, or goes out unchecked if none is issued.
        st.map("imgcodes").remove(phone);
        // Six digits, zero-padded: a nextInt result of 4217 gives "004217". A resend replaces the
        // pending code for the phone.
        String code = String.format("%06d", random.nextInt(1_000_000));
        st.map("sms").add(phone, obj("code", code, "time", System.currentTimeMillis(), "opsrc", r.s("opsrc")));
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return ok(null, "验证码已发送");
    }

    private JsonObject loginBySms(BackendServer.Req r) {
        String phone = r.s("phone");
        JsonElement sent = st.map("sms").get(phone);
        if (sent == null) {
            return fail("1", "请先获取验证码");
        }
        JsonObject sms = sent.getAsJsonObject();
        // A code lives ten minutes (600,000 ms from issue). An expired code is deleted, so the
        // user must request a new one.
        if (System.currentTimeMillis() - sms.get("time").getAsLong() > 10 * 60_000L) {
            st.map("sms").remove(phone);
            return fail("1", "验证码已过期，请重新获取");
        }
        // A wrong code keeps the pending entry, so the user can retry until it expires. A right
        // code is removed at once and cannot be used again.
        if (!s(sms, "code").equals(r.s("smscode").trim())) {
            return fail("1", "验证码错误");
        }
        st.map("sms").remove(phone);
        JsonObject phones = st.map("phones");
        JsonObject user;
        JsonObject current = st.user(r.uid());
        // Three outcomes. With isbind "1" and a signed-in caller, the phone is attached to the
        // current account unless another account already holds it. Otherwise an existing account
        // for the phone signs in. Otherwise a new account is created.
        if ("1".equals(r.s("isbind")) && current != null) {
            if (phones.has(phone) && !phones.get(phone).getAsString().equals(r.uid())) {
                return fail("1", "该手机号已绑定其他账号");
            }
            user = current;
            user.getAsJsonObject("userinfo").addProperty("phone", phone);
        } else if (phones.has(phone) && st.user(phones.get(phone).getAsString()) != null) {
            user = st.user(phones.get(phone).getAsString());
        } else {
            user = newUser(phone, r.s("did"));
        }
        // Runs for all three outcomes, so after binding, the phone maps to the current uid.
        phones.addProperty(phone, s(user.getAsJsonObject("userinfo"), "uid"));
        if (!r.s("did").isEmpty()) {
            user.getAsJsonObject("userinfo").addProperty("did", r.s("did"));
        }
        return ok(loginModel(user), "登录成功");
    }

    private JsonObject newUser(String phone, String did) {
        // nextId with an empty prefix must yield digits, because the same id is parsed as a long
        // for the numeric "id" field; anything else throws NumberFormatException here.
        String uid = st.nextId("");
        JsonObject info = obj("id", Long.parseLong(uid), "uid", uid, "did", did,
                "nickname", "用户" + phone.substring(phone.length() - 4), "avatar", "",
                "phone", phone, "wechatopenid", "", "agent", "", "ctime", Store.now());
        // Wealth fields are strings: money with two decimals, counts as whole numbers. cashout,
        // bindParent and incomeDetail read and write them in this form.
        JsonObject rich = obj("viptype", "0", "viptime", "", "isvalidvip", "0", "isvalidsvip", "0", "jb", "0",
                "jbcashrmb", "0.00", "jbcashingrmb", "0.00", "jbcashedrmb", "0.00", "sonnum", "0");
        JsonObject user = obj("userinfo", info, "userrich", rich, "parentid", "",
                "likes", new JsonArray(), "labels", new JsonArray(), "coupons", new JsonArray());
        // Every seed coupon template becomes an offered coupon (status "1") with its own "c" id.
        // coupon/list lists these, and claimCoupon moves them to "2".
        for (JsonObject t : Store.objects(st.seed.getAsJsonArray("couponTemplates"))) {
            JsonObject c = t.deepCopy();
            c.addProperty("yhqid", st.nextId("c"));
            c.addProperty("status", "1");
            user.getAsJsonArray("coupons").add(c);
        }
        st.map("users").add(uid, user);
        return user;
    }

    private JsonObject loginModel(JsonObject user) {
        return obj("userinfo", user.get("userinfo"), "userrich", user.get("userrich"));
    }

    private JsonObject getLogin(BackendServer.Req r) {
        JsonObject user = st.user(r.uid());
        return user == null ? needLogin() : ok(loginModel(user));
    }

    /** The user's wealth (UserRichResponse) together with the VIP price list (VipPricesResponse). */
    private JsonObject getUserRich(BackendServer.Req r) {
        JsonObject user = st.user(r.uid());
        // jbviplist is added to a copy, so it never enters the stored userrich. A signed-out
        // caller starts from an empty model.
        JsonObject model = user == null ? new JsonObject() : user.getAsJsonObject("userrich").deepCopy();
        model.addProperty("jbviplist", Store.GSON.toJson(st.config().get("jbviplist")));
        // Signed out, only the price list (OpenVipActivity's call, which sends viptype) is answered.
        return user == null && !r.p.has("viptype") ? needLogin() : ok(model);
    }

    private JsonObject updateUserInfo(BackendServer.Req r) {
        JsonObject user = st.user(r.uid());
        if (user == null) {
            return needLogin();
        }
        JsonObject info = user.getAsJsonObject("userinfo");
        // Blank or absent fields leave the stored value unchanged, so the client may send only
        // what changed. The nickname is trimmed; the avatar is stored as sent.
        if (!r.s("nickname").trim().isEmpty()) {
            info.addProperty("nickname", r.s("nickname").trim());
        }
        if (!r.s("avatar").isEmpty()) {
            info.addProperty("avatar", r.s("avatar"));
        }
        // alipayid goes on the user object, not on userinfo, so it is not part of the returned
        // info.
        if (!r.s("alipayid").isEmpty()) {
            user.addProperty("alipayid", r.s("alipayid"));
        }
        return ok(info, "修改成功");
    }

    private JsonObject logOff(BackendServer.Req r) {
        JsonObject user = st.user(r.uid());
        if (user == null) {
            return needLogin();
        }
        // Removes the phone mapping, the user, each of their chats with its messages, and their
        // works. Aides the user created, their orders and list records such as withdrawals are
        // left in place.
        st.map("phones").remove(s(user.getAsJsonObject("userinfo"), "phone"));
        st.map("users").remove(r.uid());
        for (JsonObject chat : Store.values(st.map("chats"))) {
            if (r.uid().equals(s(chat, "uid"))) {
                st.map("messages").remove(s(chat, "chatid"));
                st.map("chats").remove(s(chat, "chatid"));
            }
        }
        for (JsonObject w : Store.values(st.map("works"))) {
            if (r.uid().equals(s(w, "uid"))) {
                st.map("works").remove(s(w, "wkid"));
            }
        }
        return ok(null, "账号已注销");
    }

    /** getChildren: binds the caller to the inviter whose uid is parentid. */
    private JsonObject bindParent(BackendServer.Req r) {
        JsonObject user = st.user(r.uid());
        if (user == null) {
            return needLogin();
        }
        String parent = r.s("parentid").trim();
        // Checks run in order. An existing binding answers rc "1501" with the current parentid as
        // model. Then come an unknown inviter ("1502"), binding to oneself ("1503") and a direct
        // mutual binding ("1504").
        if (!s(user, "parentid").isEmpty()) {
            return obj("rc", "1501", "rd", "已绑定邀请人", "model", obj("parentid", s(user, "parentid")));
        }
        JsonObject p = st.user(parent);
        if (p == null) {
            return fail("1502", "邀请码有误");
        }
        if (parent.equals(r.uid())) {
            return fail("1503", "不能绑定自己");
        }
        if (r.uid().equals(s(p, "parentid"))) {
            return fail("1504", "不能相互绑定");
        }
        user.addProperty("parentid", parent);
        user.addProperty("bindtime", Store.now());
        JsonObject rich = p.getAsJsonObject("userrich");
        // sonnum is kept as a string and counts direct invitees only.
        rich.addProperty("sonnum", String.valueOf(Store.i(rich, "sonnum", 0) + 1));
        return ok(obj("parentid", parent), "绑定成功");
    }

    private List<JsonObject> children(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : Store.values(st.map("users"))) {
            // The empty-uid guard keeps users with no parentid from being returned as children of
            // a signed-out caller.
            if (!uid.isEmpty() && uid.equals(s(u, "parentid"))) {
                out.add(u);
            }
        }
        return out;
    }

    private JsonObject invites(BackendServer.Req r) {
        if (st.user(r.uid()) == null) {
            return needLogin();
        }
        List<JsonObject> sons = children(r.uid());
        // sontype "2" lists the invitees of invitees; any other value lists direct invitees.
        if ("2".equals(r.s("sontype"))) {
            List<JsonObject> grand = new ArrayList<>();
            for (JsonObject son : sons) {
                grand.addAll(children(s(son.getAsJsonObject("userinfo"), "uid")));
            }
            sons = grand;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject son : sons) {
            JsonObject info = son.getAsJsonObject("userinfo");
            rows.add(obj("sonid", s(info, "uid"), "nickname", s(info, "nickname"), "ctime", s(son, "bindtime")));
        }
        // Sorted by bindtime compared as strings, greatest string first.
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "ctime")).reversed());
        return ok(Store.page(rows, r.i("page", 1), r.i("rows", 20)));
    }

    private JsonObject interests(BackendServer.Req r) {
        Set<String> chosen = new LinkedHashSet<>();
        // Saved labels come from the user when signed in, else from the device record chosen by
        // labelsOwner.
        JsonElement saved = labelsOwner(r).get("labels");
        if (saved != null) {
            for (JsonElement e : saved.getAsJsonArray()) {
                chosen.add(e.getAsString());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject l : Store.objects(st.seed.getAsJsonArray("interests"))) {
            JsonObject c = l.deepCopy();
            // Each seed interest is copied before the flag is set, so the seed list itself never
            // carries selected.
            c.addProperty("selected", chosen.contains(s(l, "labelid")));
            out.add(c);
        }
        return ok(out);
    }

    /** Labels belong to the user when signed in, else to the device. */
    private JsonObject labelsOwner(BackendServer.Req r) {
        JsonObject user = st.user(r.uid());
        if (user != null) {
            return user;
        }
        // Callers without a did share one "unknown" device record. A missing record is created on
        // the spot, holding only its did.
        String did = r.s("did").isEmpty() ? "unknown" : r.s("did");
        JsonObject devices = st.map("devices");
        if (!devices.has(did)) {
            devices.add(did, obj("did", did));
        }
        return devices.getAsJsonObject(did);
    }

    private JsonObject saveLabels(BackendServer.Req r) {
        Set<String> known = new LinkedHashSet<>();
        for (JsonObject l : Store.objects(st.seed.getAsJsonArray("interests"))) {
            known.add(s(l, "labelid"));
        }
        JsonArray ids = new JsonArray();
        // Ids are split on ASCII or full-width commas and on whitespace. Ids that are not seed
        // interests are dropped, and the result replaces the saved list, so an empty labelid
        // clears it. E.g. "a1，b2 x" keeps a1 and b2 if both are known.
        for (String id : r.s("labelid").split("[,，\\s]+")) {
            if (known.contains(id)) {
                ids.add(id);
            }
        }
        labelsOwner(r).add("labels", ids);
        return ok(null, "保存成功");
    }

    // ---------------------------------------------------------------- aides

    private JsonObject aide(String smartid) {
        // Seed aides are searched first, through category, subcategory and aide lists, then
        // user-created aides by key. The live object is returned, so callers such as createChat
        // change it in place.
        for (JsonObject cat : Store.objects(st.seed.getAsJsonArray("aides"))) {
            for (JsonObject sub : Store.objects(cat.getAsJsonArray("list"))) {
                for (JsonObject a : Store.objects(sub.getAsJsonArray("list"))) {
                    if (smartid.equals(s(a, "smartid"))) {
                        return a;
                    }
                }
            }
        }
        JsonElement own = st.map("aides").get(smartid);
        return own == null ? null : own.getAsJsonObject();
    }

    /** Name for a drawn image: an aide's nickname, a template's name, else the name itself. */
    String displayName(String key) {
        // Takes the store's monitor before reading seed and aides; convertAudio's worker locks the
        // same object.
        synchronized (st) {
            JsonObject a = aide(key);
            if (a != null) {
                return s(a, "nickname");
            }
            for (JsonObject t : Store.objects(st.seed.getAsJsonArray("templates"))) {
                if (key.equals(s(t, "domainid"))) {
                    return s(t, "cname");
                }
            }
            return key;
        }
    }

    private Set<String> likes(String uid) {
        Set<String> out = new LinkedHashSet<>();
        JsonObject user = st.user(uid);
        if (user != null) {
            for (JsonElement e : user.getAsJsonArray("likes")) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private JsonObject aideRow(JsonObject a, Set<String> liked, String base) {
        // Without a stored avatar, the URL is derived from the id: smartid "a5" gives base +
        // "/img/avatar/a5.png".
        String avatar = s(a, "avatar").isEmpty() ? base + "/img/avatar/" + s(a, "smartid") + ".png" : s(a, "avatar");
        return obj("smartid", s(a, "smartid"), "avatar", avatar, "nickname", s(a, "nickname"),
                "chatnum", Store.i(a, "chatnum", 0), "like", liked.contains(s(a, "smartid")));
    }

    private List<JsonObject> ownAideList(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Store.values(st.map("aides"))) {
            // Same empty-uid guard as children. Sorted by ctime compared as strings, greatest
            // first.
            if (!uid.isEmpty() && uid.equals(s(a, "uid"))) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "ctime")).reversed());
        return out;
    }

    /** Categories → subcategories → aides; a signed-in user gets "我的" first (favourites, own). */
    private JsonArray aideTree(BackendServer.Req r) {
        // likes keeps insertion order, so favourites appear in the order they were liked. Liked
        // ids whose aide no longer exists are skipped.
        Set<String> liked = likes(r.uid());
        JsonArray tree = new JsonArray();
        // Signed-out callers get only the seed categories. Their liked set is empty, so every like
        // flag is false.
        if (st.user(r.uid()) != null) {
            JsonArray fav = new JsonArray();
            for (String id : liked) {
                JsonObject a = aide(id);
                if (a != null) {
                    fav.add(aideRow(a, liked, r.base));
                }
            }
            JsonArray own = new JsonArray();
            for (JsonObject a : ownAideList(r.uid())) {
                own.add(aideRow(a, liked, r.base));
            }
            JsonArray subs = new JsonArray();
            subs.add(obj("catsubname", "我的收藏", "list", fav, "selected", false));
            subs.add(obj("catsubname", "我的创建", "list", own, "selected", false));
            tree.add(obj("catname", "我的", "list", subs));
        }
        for (JsonObject cat : Store.objects(st.seed.getAsJsonArray("aides"))) {
            JsonArray subs = new JsonArray();
            for (JsonObject sub : Store.objects(cat.getAsJsonArray("list"))) {
                JsonArray rows = new JsonArray();
                for (JsonObject a : Store.objects(sub.getAsJsonArray("list"))) {
                    rows.add(aideRow(a, liked, r.base));
                }
                subs.add(obj("catsubname", s(sub, "catsubname"), "list", rows, "selected", false));
            }
            tree.add(obj("catname", s(cat, "catname"), "list", subs));
        }
        return tree;
    }

    /** Empty keyword: the category tree; otherwise the matching aides as a flat list. */
    private JsonObject searchAide(BackendServer.Req r) {
        // Only the caller's own aides and the seed aides are searched, own first; other users'
        // aides never match. Matching is a plain substring test on nickname or setdesc.
        String kw = r.s("keyword").trim();
        if (kw.isEmpty()) {
            return ok(aideTree(r));
        }
        Set<String> liked = likes(r.uid());
        List<JsonObject> all = new ArrayList<>(ownAideList(r.uid()));
        for (JsonObject cat : Store.objects(st.seed.getAsJsonArray("aides"))) {
            for (JsonObject sub : Store.objects(cat.getAsJsonArray("list"))) {
                all.addAll(Store.objects(sub.getAsJsonArray("list")));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : all) {
            if (s(a, "nickname").contains(kw) || s(a, "setdesc").contains(kw)) {
                out.add(aideRow(a, liked, r.base));
            }
        }
        return ok(out);
    }

    /** getAideSource: toggles the caller's like of the aide; the model is the new state "1" or "0". */
    private JsonObject toggleLike(BackendServer.Req r) {
        JsonObject user = st.user(r.uid());
        if (user == null) {
            return needLogin();
        }
        String id = r.s("smartid");
        if (aide(id) == null) {
            return fail("1", "助手不存在");
        }
        JsonArray likes = user.getAsJsonArray("likes");
        // A present id is removed and the call returns at once, so an id is never stored twice.
        // The model is the new state as a string.
        for (int k = 0; k < likes.size(); k++) {
            if (likes.get(k).getAsString().equals(id)) {
                likes.remove(k);
                return ok("0", "已取消收藏");
            }
        }
        likes.add(id);
        return ok("1", "收藏成功");
    }

    private JsonObject createAide(BackendServer.Req r) {
        if (st.user(r.uid()) == null) {
            return needLogin();
        }
        String name = r.s("nickname").trim();
        if (name.isEmpty()) {
            return fail("1", "请填写助手名称");
        }
        // Name and description are checked together as one string. Any hit is refused with rc
        // "1901", listing the words found.
        List<String> hits = TextWork.sensitiveHits(name + r.s("setdesc"), sensitiveWords());
        if (!hits.isEmpty()) {
            return fail("1901", "内容包含敏感词：" + String.join("、", hits));
        }
        String id = st.nextId("a");
        // Up to three keywords from the description become the aide's suggested questions.
        JsonArray questions = Store.arr(TextWork.keywords(r.s("setdesc"), 3));
        st.map("aides").add(id, obj("smartid", id, "uid", r.uid(), "nickname", name, "avatar", r.s("avatar"),
                "setdesc", r.s("setdesc"), "startdesp", r.s("startdesp"), "problemlist", questions,
                "chatnum", 0, "ctime", Store.now()));
        return ok(id, "创建成功");
    }

    private JsonObject deleteAide(BackendServer.Req r) {
        JsonObject a = aide(r.s("smartid"));
        if (a == null) {
            return fail("1", "助手不存在");
        }
        // Ownership compares the caller with the aide's stored uid. The removal below only touches
        // the map of user-created aides.
        if (!r.uid().equals(s(a, "uid"))) {
            return fail("1", "只能删除自己创建的助手");
        }
        st.map("aides").remove(r.s("smartid"));
        for (JsonObject u : Store.values(st.map("users"))) {
            JsonArray likes = u.getAsJsonArray("likes");
            // Removes the first matching entry in each user's likes; toggleLike never stores an id
            // twice.
            likes.remove(new com.google.gson.JsonPrimitive(r.s("smartid")));
        }
        return ok(null, "删除成功");
    }

    private JsonObject smartInfo(BackendServer.Req r) {
        JsonObject a = aide(r.s("smartid"));
        if (a == null) {
            return fail("1", "助手不存在");
        }
        JsonElement q = a.get("problemlist");
        // problemlist is sent as JSON text; an aide without one gets the text "[]".
        return ok(obj("startdesp", s(a, "startdesp"), "problemlist", q == null ? "[]" : Store.GSON.toJson(q)));
    }

    private JsonObject covers(BackendServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        // Twelve fixed cover URLs, /img/cover/1.png to /img/cover/12.png, paged with 12 rows by
        // default.
        for (int k = 1; k <= 12; k++) {
            rows.add(obj("curl", r.base + "/img/cover/" + k + ".png", "selected", false));
        }
        return ok(Store.page(rows, r.i("page", 1), r.i("rows", 12)));
    }

    private JsonObject ownAides(BackendServer.Req r) {
        Set<String> liked = likes(r.uid());
        List<JsonObject> own = ownAideList(r.uid());
        int rows = r.i("rows", 20);
        // Pages by hand, treating a page below 1 as 1. With 25 aides and rows 20, page 2 takes
        // items 20 to 24 (from 20, to 25). Page 3 gets from = min(25, 40) = 25, an empty list.
        int from = Math.min(own.size(), (Math.max(1, r.i("page", 1)) - 1) * rows);
        JsonArray out = new JsonArray();
        for (JsonObject a : own.subList(from, Math.min(own.size(), from + rows))) {
            out.add(aideRow(a, liked, r.base));
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- chats

    private JsonObject createChat(BackendServer.Req r) {
        if (st.user(r.uid()) == null) {
            return needLogin();
        }
        JsonObject a = aide(r.s("oppositeid"));
        if (a == null) {
            return fail("1", "助手不存在");
        }
        // One chat per caller and aide: an existing chat is returned unchanged, so chatnum only
        // counts newly created chats.
        for (JsonObject c : Store.values(st.map("chats"))) {
            if (r.uid().equals(s(c, "uid")) && r.s("oppositeid").equals(s(c, "oppositeid"))) {
                return ok(obj("chatid", s(c, "chatid"), "oppositeid", s(c, "oppositeid"), "ainickname", s(a, "nickname")));
            }
        }
        String id = st.nextId("chat");
        st.map("chats").add(id, obj("chatid", id, "uid", r.uid(), "oppositeid", s(a, "smartid"), "aitype", r.s("aitype"),
                "utime", Store.now()));
        // Increments chatnum on the live aide object, whether seed or user-created.
        a.addProperty("chatnum", Store.i(a, "chatnum", 0) + 1);
        return ok(obj("chatid", id, "oppositeid", s(a, "smartid"), "ainickname", s(a, "nickname")));
    }

    /**
     * Creates an empty message array on first use, so even reads such as chatList leave an entry
     * for each chat.
     */
    private JsonArray messages(String chatid) {
        JsonObject m = st.map("messages");
        if (!m.has(chatid)) {
            m.add(chatid, new JsonArray());
        }
        return m.getAsJsonArray(chatid);
    }

    private JsonObject chatList(BackendServer.Req r) {
        if (st.user(r.uid()) == null) {
            return needLogin();
        }
        String kw = r.s("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Store.values(st.map("chats"))) {
            if (!r.uid().equals(s(c, "uid"))) {
                continue;
            }
            JsonObject a = aide(s(c, "oppositeid"));
            String name = a == null ? "已删除的助手" : s(a, "nickname");
            JsonArray msgs = messages(s(c, "chatid"));
            // The preview is the last message's text, question or reply. Keyword matching checks
            // the aide name or this preview.
            String last = msgs.size() == 0 ? "" : s(msgs.get(msgs.size() - 1).getAsJsonObject(), "msgtext");
            if (!kw.isEmpty() && !name.contains(kw) && !last.contains(kw)) {
                continue;
            }
            JsonObject row = obj("chatid", s(c, "chatid"), "oppositeid", s(c, "oppositeid"),
                    "aiavatar", a == null ? "" : aideRow(a, Collections.emptySet(), r.base).get("avatar").getAsString(),
                    "ainickname", name, "msg", last, "selected", false);
            // _utime is a temporary sort key, removed before paging, so it never reaches the
            // client.
            row.addProperty("_utime", s(c, "utime"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "_utime")).reversed());
        rows.forEach(o -> o.remove("_utime"));
        return ok(Store.page(rows, r.i("page", 1), r.i("rows", 20)));
    }

    private boolean ownsChat(String uid, String chatid) {
        JsonElement c = st.map("chats").get(chatid);
        return c != null && uid.equals(s(c.getAsJsonObject(), "uid"));
    }

    /** chatid may list several ids separated by commas. */
    private JsonObject deleteChat(BackendServer.Req r) {
        int n = 0;
        // Splits on ASCII or full-width commas. Ids of chats the caller does not own are skipped
        // silently, and rc "1" comes only when nothing was removed.
        for (String id : r.s("chatid").split("[,，]")) {
            if (ownsChat(r.uid(), id.trim())) {
                st.map("chats").remove(id.trim());
                st.map("messages").remove(id.trim());
                n++;
            }
        }
        return n == 0 ? fail("1", "记录不存在") : ok(null, "已删除" + n + "条记录");
    }

    /** Page 1 is the newest rows messages up to endtime, oldest first; page 2 the ones before. */
    private JsonObject chatInfoList(BackendServer.Req r) {
        if (!ownsChat(r.uid(), r.s("chatid"))) {
            return fail("1", "对话不存在");
        }
        String end = r.s("endtime");
        List<JsonObject> msgs = new ArrayList<>();
        for (JsonObject m : Store.objects(messages(r.s("chatid")))) {
            // A non-blank endtime keeps messages whose ctime is not after it, compared as strings;
            // a blank endtime keeps all.
            if (end.isEmpty() || s(m, "ctime").compareTo(end) <= 0) {
                msgs.add(m);
            }
        }
        int page = Math.max(1, r.i("page", 1));
        int rows = Math.max(1, r.i("rows", 20));
        // Pages count back from the newest. With 45 messages and rows 20: page 1 is items 25 to
        // 44, page 2 is 5 to 24, and page 3 is 0 to 4 with lastPage true. Page 4 gives to = 0, an
        // empty list, also with lastPage true.
        int to = Math.max(0, msgs.size() - (page - 1) * rows);
        int from = Math.max(0, to - rows);
        return ok(obj("lastPage", from == 0, "list", Store.GSON.toJsonTree(msgs.subList(from, to))));
    }

    /** Marks a reply as the end of its context: the next question starts a fresh conversation. */
    private JsonObject messageAction(BackendServer.Req r) {
        // Searches only the caller's chats; the first message with that msgid is tagged and the
        // call ends.
        for (JsonObject c : Store.values(st.map("chats"))) {
            if (!r.uid().equals(s(c, "uid"))) {
                continue;
            }
            for (JsonObject m : Store.objects(messages(s(c, "chatid")))) {
                if (r.s("msgid").equals(s(m, "msgid"))) {
                    m.addProperty("lastmsgtag", "1");
                    return ok(null, "已开启新对话");
                }
            }
        }
        return fail("1", "消息不存在");
    }

    /** Questions the user asked today, in all chats (the free allowance of a user without VIP). */
    private int questionsToday(String uid) {
        // Compares the first ten characters of Store.now() with the start of each ctime.
        // sendmsgtype "2" marks the user's questions, and "1" marks replies.
        String today = Store.now().substring(0, 10);
        int n = 0;
        for (JsonObject c : Store.values(st.map("chats"))) {
            if (uid.equals(s(c, "uid"))) {
                for (JsonObject m : Store.objects(messages(s(c, "chatid")))) {
                    if ("2".equals(s(m, "sendmsgtype")) && s(m, "ctime").startsWith(today)) {
                        n++;
                    }
                }
            }
        }
        return n;
    }

    /** The sendmsg stream: stores the question and the reply; answers [msgid, text] or an error envelope. */
    Object sendmsg(BackendServer.Req r) {
        if (st.user(r.uid()) == null) {
            return needLogin();
        }
        String chatid = r.s("chatid");
        if (!ownsChat(r.uid(), chatid)) {
            return fail("1", "对话不存在");
        }
        String question = "";
        // The first non-empty message list among these keys supplies the question: the content of
        // its last element, or its text when content is absent.
        for (String key : new String[] {"chatMessages", "minimaxMessages", "openaiMessages", "iflytekMessages", "baiduebMessages"}) {
            JsonElement list = r.p.get(key);
            if (list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0) {
                JsonObject last = list.getAsJsonArray().get(list.getAsJsonArray().size() - 1).getAsJsonObject();
                question = last.has("content") ? s(last, "content") : s(last, "text");
                break;
            }
        }
        JsonArray msgs = messages(chatid);
        // A reload removes the stored reply with that msgid (sendmsgtype "1"). When the request
        // carried no question, it reuses the latest stored question.
        String reload = r.s("reloadmsgid");
        if (!reload.isEmpty()) {
            for (int k = msgs.size() - 1; k >= 0; k--) {
                JsonObject m = msgs.get(k).getAsJsonObject();
                if (reload.equals(s(m, "msgid")) && "1".equals(s(m, "sendmsgtype"))) {
                    msgs.remove(k);
                }
            }
            for (int k = msgs.size() - 1; k >= 0 && question.isEmpty(); k--) {
                JsonObject m = msgs.get(k).getAsJsonObject();
                if ("2".equals(s(m, "sendmsgtype"))) {
                    question = s(m, "msgtext");
                }
            }
        }
        if (question.trim().isEmpty()) {
            return fail("1", "消息内容为空");
        }
        String oppositeid = r.s("oppositeid");
        // The daily limit applies only to new questions. With freeChats 5, a user without VIP who
        // asks a sixth question that day gets rc "1301", because five are already counted. Reloads
        // are never limited.
        if (reload.isEmpty() && questionsToday(r.uid()) >= st.config().get("freeChats").getAsInt()
                && !"1".equals(s(st.user(r.uid()).getAsJsonObject("userrich"), "isvalidvip"))) {
            return fail("1301", "今日免费提问次数已用完，开通会员可不限次数");
        }
        // A reload's question is already stored, so only new questions are added here.
        if (reload.isEmpty()) {
            msgs.add(obj("chatid", chatid, "oppositeid", oppositeid, "msgid", st.nextId("m"), "sendmsgtype", "2",
                    "msgtype", "1", "msgtext", question, "lastmsgtag", "0", "ctime", Store.now()));
        }
        String replyId = st.nextId("m");
        String reply = "";
        // A question containing a sensitive word is stored but gets no reply. The reply id is
        // still issued and returned with an empty text, and nothing is stored under it.
        if (TextWork.sensitiveHits(question, sensitiveWords()).isEmpty()) {
            JsonObject a = aide(oppositeid);
            reply = TextWork.chatReply(a == null ? "" : s(a, "nickname"), question);
            msgs.add(obj("chatid", chatid, "oppositeid", oppositeid, "msgid", replyId, "sendmsgtype", "1",
                    "msgtype", "1", "msgtext", reply, "lastmsgtag", "0", "ctime", Store.now()));
        }
        // Updating utime moves the chat to the top of chatList.
        st.map("chats").getAsJsonObject(chatid).addProperty("utime", Store.now());
        // Success returns a String[] of reply id and text, while every error above returns a
        // JsonObject, so the return type separates the two.
        return new String[] {replyId, reply};
    }

    // ---------------------------------------------------------------- writing

    private JsonObject template(String domainid) {
        for (JsonObject t : Store.objects(st.seed.getAsJsonArray("templates"))) {
            if (domainid.equals(s(t, "domainid"))) {
                return t;
            }
        }
        return null;
    }

    private JsonObject templates(BackendServer.Req r) {
        String cat = r.s("cattype");
        String kw = r.s("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : Store.objects(st.seed.getAsJsonArray("templates"))) {
            // A blank or "0" cattype means every category; the keyword matches the name or the
            // description by substring.
            boolean catOk = cat.isEmpty() || "0".equals(cat) || cat.equals(s(t, "cattype"));
            boolean kwOk = kw.isEmpty() || s(t, "cname").contains(kw) || s(t, "desp").contains(kw);
            if (catOk && kwOk) {
                rows.add(obj("domainid", s(t, "domainid"), "cname", s(t, "cname"),
                        "icon", r.base + "/img/icon/" + s(t, "domainid") + ".png", "desp", s(t, "desp")));
            }
        }
        return ok(Store.page(rows, r.i("page", 1), r.i("rows", 20)));
    }

    private JsonObject templateInfo(BackendServer.Req r) {
        JsonObject t = template(r.s("domainid"));
        if (t == null) {
            return fail("1", "模板不存在");
        }
        return ok(obj("template", s(t, "template"), "setdesc", s(t, "setdesc"),
                "mzelement", t.get("mzelement"), "pagecfg", t.get("pagecfg")));
    }

    /** A random description: a sentence taken from an existing aide's or template's description. */
    private JsonObject randomText(BackendServer.Req r) {
        // The pool holds the seed template descriptions and the descriptions of all user-created
        // aides, of any user. Blank ones are removed, and an empty pool answers an empty desctext.
        List<String> pool = new ArrayList<>();
        for (JsonObject t : Store.objects(st.seed.getAsJsonArray("templates"))) {
            pool.add(s(t, "setdesc"));
        }
        for (JsonObject a : Store.values(st.map("aides"))) {
            pool.add(s(a, "setdesc"));
        }
        pool.removeIf(String::isEmpty);
        return ok(obj("desctext", pool.isEmpty() ? "" : pool.get(random.nextInt(pool.size()))));
    }

    /** Examples: the caller's saved works first, then template descriptions, findnum at most. */
    private JsonObject examples(BackendServer.Req r) {
        // A findnum below 1 becomes 1. The caller's works fill the list first, then seed templates
        // up to findnum; signed-out callers get templates only.
        int n = Math.max(1, r.i("findnum", 5));
        JsonArray out = new JsonArray();
        String tones = String.join("、", Store.GSON.fromJson(st.config().get("tones"), String[].class));
        for (JsonObject w : Store.values(st.map("works"))) {
            if (out.size() < n && r.uid().equals(s(w, "uid")) && !r.uid().isEmpty()) {
                String text = s(w, "aftertext");
                // For works, numwords counts code points, so a character outside the Basic
                // Multilingual Plane counts once; for templates it counts UTF-16 chars.
                out.add(obj("descname", s(w, "wkname"), "desctext", text,
                        "numwords", text.codePointCount(0, text.length()) + "字", "tones", tones));
            }
        }
        for (JsonObject t : Store.objects(st.seed.getAsJsonArray("templates"))) {
            if (out.size() < n) {
                out.add(obj("descname", s(t, "cname"), "desctext", s(t, "desp"),
                        "numwords", s(t, "desp").length() + "字", "tones", tones));
            }
        }
        return ok(out);
    }

    private JsonObject polish(BackendServer.Req r) {
        // The after text wins when present; otherwise the before text is polished.
        String text = r.s("aftertext").isEmpty() ? r.s("beforetext") : r.s("aftertext");
        if (text.trim().isEmpty()) {
            return fail("1", "没有可润色的内容");
        }
        return ok(TextWork.polish(text));
    }

    private JsonObject checkSensitive(BackendServer.Req r) {
        JsonArray out = new JsonArray();
        String text = r.s("text");
        for (String w : TextWork.sensitiveHits(text, sensitiveWords())) {
            // Positions are those of the first occurrence only, with end exclusive: a
            // two-character word first found at index 5 gives start 5 and end 7.
            out.add(obj("word", w, "start", text.indexOf(w), "end", text.indexOf(w) + w.length()));
        }
        return ok(out, out.size() == 0 ? "未发现敏感词" : "发现" + out.size() + "个敏感词");
    }

    /** The aiwrite stream: [msgid, text] built from the input, or an error envelope (1901 sensitive). */
    Object aiwrite(BackendServer.Req r) {
        // No sign-in is needed here. Blank input and input with sensitive words are refused before
        // any text is built.
        String input = r.s("text");
        if (input.trim().isEmpty()) {
            return fail("1", "请输入创作内容");
        }
        List<String> hits = TextWork.sensitiveHits(input, sensitiveWords());
        if (!hits.isEmpty()) {
            return fail("1901", "内容包含敏感词：" + String.join("、", hits));
        }
        JsonObject t = template(r.s("domainid"));
        // strength, when sent, goes to article as an extra line, along with the template's name,
        // or a blank name for an unknown domainid.
        String extra = r.s("strength").isEmpty() ? "" : "强度：" + r.s("strength");
        String text = TextWork.article(t == null ? "" : s(t, "cname"), input, extra);
        String id = st.nextId("w");
        // Only a record of the call is kept, not the text produced.
        st.list("aiwrites").add(obj("msgid", id, "uid", r.uid(), "domainid", r.s("domainid"), "ctime", Store.now()));
        return new String[] {id, text};
    }

    private JsonObject saveWork(BackendServer.Req r) {
        if (st.user(r.uid()) == null) {
            return needLogin();
        }
        String name = r.s("wkname").trim();
        if (name.isEmpty()) {
            return fail("1", "请填写作品标题");
        }
        String id = st.nextId("wk");
        // utime here is epoch milliseconds as a number, not Store.now() text. workList sorts it
        // with getAsLong, so it must stay numeric.
        st.map("works").add(id, obj("wkid", id, "uid", r.uid(), "wkname", name, "beforetext", r.s("beforetext"),
                "aftertext", r.s("aftertext"), "physiid", r.s("physiid"), "companytype", r.s("companytype"),
                "utime", System.currentTimeMillis(), "submitted", false));
        return ok(id, "保存成功");
    }

    private JsonObject work(BackendServer.Req r) {
        JsonElement w = st.map("works").get(r.s("wkid"));
        // Null both for an unknown wkid and for another user's work, so callers answer "not found"
        // in either case.
        return w != null && r.uid().equals(s(w.getAsJsonObject(), "uid")) ? w.getAsJsonObject() : null;
    }

    private JsonObject renameWork(BackendServer.Req r) {
        JsonObject w = work(r);
        if (w == null) {
            return fail("1", "作品不存在");
        }
        if (r.s("wkname").trim().isEmpty()) {
            return fail("1", "请填写作品标题");
        }
        w.addProperty("wkname", r.s("wkname").trim());
        w.addProperty("utime", System.currentTimeMillis());
        return ok(null, "修改成功");
    }

    private JsonObject submitWork(BackendServer.Req r) {
        JsonObject w = work(r);
        if (w == null) {
            return fail("1", "作品不存在");
        }
        // Submitting only flags the work; it stays in workList and can still be renamed.
        w.addProperty("submitted", true);
        w.addProperty("submittime", Store.now());
        return ok(null, "提交成功");
    }

    private JsonObject workInfo(BackendServer.Req r) {
        JsonObject w = work(r);
        return w == null ? fail("1", "作品不存在")
                : ok(obj("wkname", s(w, "wkname"), "aftertext", s(w, "aftertext"), "utime", w.get("utime")));
    }

    /** The caller's works, newest first, filtered by keyword (ApiService.aideList). */
    private JsonObject workList(BackendServer.Req r) {
        if (st.user(r.uid()) == null) {
            return needLogin();
        }
        String kw = r.s("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : Store.values(st.map("works"))) {
            if (r.uid().equals(s(w, "uid")) && (kw.isEmpty() || s(w, "wkname").contains(kw))) {
                rows.add(obj("wkid", s(w, "wkid"), "wkname", s(w, "wkname"), "utime", w.get("utime"), "selected", false));
            }
        }
        // Newest first by the numeric utime; renaming a work also moves it up.
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("utime").getAsLong()).reversed());
        return ok(Store.page(rows, r.i("page", 1), r.i("rows", 20)));
    }

    /** Deletes the caller's works; wkid lists ids separated by commas (ApiService.deleteWorks). */
    private JsonObject deleteWorks(BackendServer.Req r) {
        int n = 0;
        // Same comma rules and ownership skip as deleteChat.
        for (String id : r.s("wkid").split("[,，]")) {
            JsonElement w = st.map("works").get(id.trim());
            if (w != null && r.uid().equals(s(w.getAsJsonObject(), "uid"))) {
                st.map("works").remove(id.trim());
                n++;
            }
        }
        return n == 0 ? fail("1", "作品不存在") : ok(null, "已删除" + n + "个作品");
    }

    private JsonObject submitReport(BackendServer.Req r) {
        // A report needs a tag. All parameters are stored as sent, with ctime, in the reports
        // list.
        if (r.s("btagid").isEmpty()) {
            return fail("1", "请选择举报类型");
        }
        JsonObject rep = r.p.deepCopy();
        rep.addProperty("ctime", Store.now());
        st.list("reports").add(rep);
        return ok(null, "举报已提交");
    }

    // ---------------------------------------------------------------- coupons, orders, money

    private JsonObject coupons(BackendServer.Req r, String status) {
        JsonObject user = st.user(r.uid());
        if (user == null) {
            return needLogin();
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : Store.objects(user.getAsJsonArray("coupons"))) {
            // A null status would pass every coupon; the two routes pass "1" or "2". Rows are
            // copies with selected false, so the stored coupons are not changed.
            if (status == null || status.equals(s(c, "status"))) {
                JsonObject row = c.deepCopy();
                row.addProperty("selected", false);
                out.add(row);
            }
        }
        return ok(out);
    }

    /** useCoupon with opertype 1 claims an offered coupon (status 1 → 2); the model is the user's coupon list. */
    private JsonObject claimCoupon(BackendServer.Req r) {
        JsonObject user = st.user(r.uid());
        if (user == null) {
            return needLogin();
        }
        for (JsonObject c : Store.objects(user.getAsJsonArray("coupons"))) {
            if (r.s("yhqid").equals(s(c, "yhqid"))) {
                // Only an offered coupon can be claimed; a second claim of the same id gets rc
                // "1". The model is the user's whole coupon list, claimed and offered.
                if (!"1".equals(s(c, "status"))) {
                    return fail("1", "优惠券已领取");
                }
                c.addProperty("status", "2");
                c.addProperty("gettime", Store.now());
                return ok(user.getAsJsonArray("coupons"), "领取成功");
            }
        }
        return fail("1", "优惠券不存在");
    }

    private JsonObject createOrder(BackendServer.Req r) {
        if (st.user(r.uid()) == null) {
            return needLogin();
        }
        JsonObject price = null;
        // Looks up the price by viptype. The loop has no break, so a viptype repeated in the
        // config resolves to its last entry.
        for (JsonObject p : Store.objects(st.config().getAsJsonArray("jbviplist"))) {
            if (r.s("viptype").equals(s(p, "viptype"))) {
                price = p;
            }
        }
        if (price == null) {
            return fail("1", "会员类型不存在");
        }
        String id = st.nextId("ord");
        // Orders start at status "0". Nothing in this class sets a paid status; only
        // updateOrderStatus sets the cancel status "20".
        st.map("orders").add(id, obj("crgid", id, "uid", r.uid(), "viptype", r.s("viptype"), "paytype", r.s("paytype"),
                "time", r.s("time"), "extdata", r.s("extdata"), "rmb", s(price, "rmb"), "status", "0", "ctime", Store.now()));
        String nonce = Long.toHexString(random.nextLong());
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // The WeChat parameters carry the "unpaid-" prepay id. sign is the MD5 hex of order id +
        // nonce + timestamp in seconds.
        JsonObject wx = obj("appid", s(st.config(), "wxappid"), "partnerid", "local-standin", "prepayid", "unpaid-" + id,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", md5(id + nonce + ts));
        // The Alipay order string is unsigned query text carrying the order id, the price, the
        // product name and an unpaid marker.
        String ali = "out_trade_no=" + id + "&total_amount=" + s(price, "rmb") + "&subject=" + s(price, "vipname") + "&standin=unpaid";
        return ok(obj("crgid", id, "orderstr4alipay", ali, "orderparams4webchat", wx), "订单已创建（本地服务器不收款）");
    }

    private JsonObject order(BackendServer.Req r) {
        JsonElement o = st.map("orders").get(r.s("crgid"));
        return o != null && r.uid().equals(s(o.getAsJsonObject(), "uid")) ? o.getAsJsonObject() : null;
    }

    /** Never paid: "0" (waiting) for an open order, "20" once cancelled. */
    private JsonObject checkOrder(BackendServer.Req r) {
        JsonObject o = order(r);
        return o == null ? fail("1", "订单不存在") : ok(obj("status", s(o, "status")));
    }

    private JsonObject updateOrderStatus(BackendServer.Req r) {
        JsonObject o = order(r);
        if (o == null) {
            return fail("1", "订单不存在");
        }
        // Only cancellation ("20") is accepted; any other status is refused and the order is left
        // as it is.
        if (!"20".equals(r.s("status"))) {
            return fail("1", "不支持的订单状态");
        }
        o.addProperty("status", "20");
        o.addProperty("canceltime", Store.now());
        return ok(null, "订单已取消");
    }

    /** Checks the code against the codes the server holds; none of them is still valid. */
    private JsonObject exchangeVip(BackendServer.Req r) {
        String code = r.s("keyno").trim();
        // Every attempt is logged first, even for unknown codes. Codes match ignoring case. State
        // "expired" answers rc "2" and any other state rc "3", so no code ever grants VIP.
        st.list("exchanges").add(obj("uid", r.uid(), "keyno", code, "ctime", Store.now()));
        for (JsonObject c : Store.objects(st.seed.getAsJsonArray("exchangeCodes"))) {
            if (s(c, "code").equalsIgnoreCase(code)) {
                return "expired".equals(s(c, "state")) ? fail("2", "兑换码已过期") : fail("3", "兑换码已被使用");
            }
        }
        return fail("1", "兑换码不存在");
    }

    private List<JsonObject> rowsOf(String list, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Store.objects(st.list(list))) {
            if (uid.equals(s(o, "uid"))) {
                out.add(o);
            }
        }
        // Reversed so the last appended record comes first.
        Collections.reverse(out);
        return out;
    }

    private JsonObject consumeRecords(BackendServer.Req r) {
        if (st.user(r.uid()) == null) {
            return needLogin();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : rowsOf("consume", r.uid())) {
            rows.add(obj("rctype", s(o, "rctype"), "rmb", s(o, "rmb"), "ctime", s(o, "ctime")));
        }
        return ok(Store.page(rows, r.i("page", 1), r.i("rows", 20)));
    }

    private JsonObject withdrawals(BackendServer.Req r) {
        if (st.user(r.uid()) == null) {
            return needLogin();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : rowsOf("withdrawals", r.uid())) {
            if (r.s("status").isEmpty() || r.s("status").equals(s(o, "status"))) {
                rows.add(obj("status", s(o, "status"), "rmb", s(o, "rmb"), "ctime", s(o, "ctime"), "desp", s(o, "desp")));
            }
        }
        return ok(Store.page(rows, r.i("page", 1), r.i("rows", 20)));
    }

    /** Records a withdrawal request (status "0", under review; three a day, then rc 1406) and moves the amount to "cashing". */
    private JsonObject cashout(BackendServer.Req r) {
        JsonObject user = st.user(r.uid());
        if (user == null) {
            return needLogin();
        }
        JsonObject rich = user.getAsJsonObject("userrich");
        double amount = Store.d(r.s("rmb"));
        double balance = Store.d(s(rich, "jbcashrmb"));
        // Checks run in order: below the configured minimum, above the withdrawable balance, then
        // a fourth request on the same day (rc "1406").
        if (amount < Store.d(s(st.config(), "minCashout"))) {
            return fail("1", "提现金额不能低于" + s(st.config(), "minCashout") + "元");
        }
        if (amount > balance) {
            return fail("1", "可提现余额不足");
        }
        String today = Store.now().substring(0, 10);
        if (rowsOf("withdrawals", r.uid()).stream().filter(w -> s(w, "ctime").startsWith(today)).count() >= 3) {
            return fail("1406", "今日已提现3次");
        }
        // Money moves from jbcashrmb to jbcashingrmb: a balance of 50.00 and an amount of 20 leave
        // 30.00 and add 20 to cashing. The request is also written to consume, so it shows in the
        // spending records.
        rich.addProperty("jbcashrmb", Store.money(balance - amount));
        rich.addProperty("jbcashingrmb", Store.money(Store.d(s(rich, "jbcashingrmb")) + amount));
        String desp = "1".equals(r.s("paytype")) ? "提现到支付宝" : "提现到微信";
        st.list("withdrawals").add(obj("uid", r.uid(), "rmb", Store.money(amount), "paytype", r.s("paytype"),
                "status", "0", "desp", desp, "ctime", Store.now()));
        st.list("consume").add(obj("uid", r.uid(), "rctype", desp, "rmb", Store.money(amount), "ctime", Store.now()));
        return ok(null, "提现申请已提交");
    }

    private JsonObject commission(BackendServer.Req r) {
        JsonObject c = cfg("commission");
        JsonElement rate = c.get(r.s("type"));
        // An unknown type falls back to the rate stored under "1".
        return ok(rate == null ? c.get("1") : rate);
    }

    private JsonObject incomeDetail(BackendServer.Req r) {
        if (st.user(r.uid()) == null) {
            return needLogin();
        }
        List<JsonObject> one = children(r.uid());
        List<JsonObject> two = new ArrayList<>();
        for (JsonObject son : one) {
            two.addAll(children(s(son.getAsJsonObject("userinfo"), "uid")));
        }
        // Both levels come from level and so share the same keys, so summing over first's keys
        // covers second's as well.
        JsonObject first = level(one, r.uid(), "1");
        JsonObject second = level(two, r.uid(), "2");
        JsonObject all = new JsonObject();
        for (String k : first.keySet()) {
            double sum = Store.d(s(first, k)) + Store.d(s(second, k));
            // xfje, hdyj and jryj are money with two decimals. The other keys are counts, summed
            // and truncated to whole numbers, e.g. yqrs "3" and "2" give "5".
            all.addProperty(k, k.startsWith("xfj") || k.equals("hdyj") || k.equals("jryj") ? Store.money(sum) : String.valueOf((long) sum));
        }
        return ok(obj("all", all, "onelevel", first, "twolevel", second));
    }

    /** Invite figures of one level: counts from the bindings, money from income records (none while billing is unpaid). */
    private JsonObject level(List<JsonObject> sons, String uid, String lvl) {
        String today = Store.now().substring(0, 10);
        // Counts invitees who bound today, by bindtime prefix. xfbs, xfje, jrxfy and jrxfc are
        // always zero here.
        long joinedToday = sons.stream().filter(u -> s(u, "bindtime").startsWith(today)).count();
        double earned = 0;
        double earnedToday = 0;
        // The caller's income records are split by their level field, "1" or "2". Nothing in this
        // class writes income, so these sums stay 0 unless such records are already in the store.
        for (JsonObject inc : rowsOf("income", uid)) {
            if (lvl.equals(s(inc, "level"))) {
                earned += Store.d(s(inc, "changnumrmb"));
                earnedToday += s(inc, "ctime").startsWith(today) ? Store.d(s(inc, "changnumrmb")) : 0;
            }
        }
        return obj("yqrs", String.valueOf(sons.size()), "xfbs", "0", "xfje", "0.00", "hdyj", Store.money(earned),
                "jryq", String.valueOf(joinedToday), "jryj", Store.money(earnedToday), "jrxfy", "0", "jrxfc", "0");
    }

    private JsonObject accountDetail(BackendServer.Req r) {
        if (st.user(r.uid()) == null) {
            return needLogin();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : rowsOf("income", r.uid())) {
            boolean typeOk = r.s("changtype").isEmpty() || r.s("changtype").equals(s(o, "changtype"));
            // status may list several values separated by ASCII commas. receipttime becomes 0 when
            // a record has none.
            boolean statusOk = r.s("status").isEmpty() || Arrays.asList(r.s("status").split(",")).contains(s(o, "status"));
            if (typeOk && statusOk) {
                rows.add(obj("extdata", s(o, "extdata"), "desp", s(o, "desp"), "status", s(o, "status"),
                        "changnumrmb", s(o, "changnumrmb"), "receipttime", o.has("receipttime") ? o.get("receipttime").getAsLong() : 0L));
            }
        }
        return ok(Store.page(rows, r.i("page", 1), r.i("rows", 20)));
    }

    // ---------------------------------------------------------------- files, audio, video

    /** Stores an upload body under the data folder; answers the URL it is served at. */
    private String storeUpload(BackendServer.Req r, String ext) {
        if (r.raw.length == 0) {
            throw new IllegalArgumentException("empty upload");
        }
        // Files are named by the MD5 of their bytes, so identical uploads share one file, which is
        // rewritten each time. Each upload still adds its own record to uploads.
        String name = md5bytes(r.raw) + ext;
        try {
            Files.write(new File(st.uploadDir, name).toPath(), r.raw);
        } catch (IOException e) {
            // Write failures surface as unchecked exceptions, like an empty body, rather than as
            // fail envelopes.
            throw new IllegalStateException(e);
        }
        st.list("uploads").add(obj("name", name, "size", r.raw.length, "type", r.contentType, "ctime", Store.now()));
        return r.base + "/files/uploads/" + name;
    }

    /**
     * Starts a transcription job of an uploaded file; the model is its async id. The job runs on
     * its own thread (state "0"), and ends with the words heard (state "2") or, when the file
     * cannot be decoded, in state "3".
     */
    private JsonObject convertAudio(BackendServer.Req r) {
        String url = r.s("ossUrl");
        // The file is found by the URL's last path segment inside uploadDir. The URL must also
        // contain /files/uploads/, so only files stored by storeUpload qualify.
        File f = new File(st.uploadDir, url.substring(url.lastIndexOf('/') + 1));
        if (!url.contains("/files/uploads/") || !f.isFile()) {
            return fail("1", "音频文件不存在");
        }
        String id = st.nextId("job");
        JsonObject job = obj("file", f.getName(), "size", f.length(), "format", r.s("format"), "ctime", Store.now(), "state", "0");
        st.map("audio").add(id, job);
        // The worker writes state and text under the store's monitor, because asyncResult reads
        // the same job object from the audio map. It is a daemon thread, so it does not keep the
        // process alive at exit.
        Thread worker = new Thread(() -> {
            String text = com.alibaba.idst.nui.NativeNui.recognize(f);
            synchronized (st) {
                job.addProperty("state", text == null ? "3" : "2");
                job.addProperty("text", text == null ? "" : text);
            }
        }, "speech-" + id);
        worker.setDaemon(true);
        worker.start();
        return ok(id);
    }

    private JsonObject asyncResult(BackendServer.Req r) {
        JsonElement job = st.map("audio").get(r.s("asyncId"));
        if (job == null) {
            return fail("1", "任务不存在");
        }
        JsonObject j = job.getAsJsonObject();
        // A caller sees state "0" until the worker finishes, then "2" with the recognized text or
        // "3" with an empty one.
        return ok(obj("processState", s(j, "state"), "processText", s(j, "text")));
    }

    /** The video-parse call (host api-sv.videoparse.cn): links matching a held video get its URL. */
    private JsonObject videoParse(BackendServer.Req r) {
        JsonObject appcfg = st.config().getAsJsonObject("appcfg");
        // Credentials must equal appcfg's qsyappid and qsyappsecret; a mismatch gives code 401
        // with a null body.
        if (!s(appcfg, "qsyappid").equals(r.s("appid")) || !s(appcfg, "qsyappsecret").equals(r.s("appsecret"))) {
            return obj("code", 401, "msg", "appid 或 appsecret 错误", "body", null);
        }
        for (JsonObject v : Store.objects(st.seed.getAsJsonArray("videos"))) {
            // The first seed video whose match text appears in the link and whose file exists
            // under filesDir answers. When none does, the answer is code 404.
            if (r.s("url").contains(s(v, "match")) && new File(st.filesDir, s(v, "file")).isFile()) {
                return obj("code", 0, "msg", "成功", "body",
                        obj("title", s(v, "title"), "video_url", r.base + "/files/" + s(v, "file")));
            }
        }
        return obj("code", 404, "msg", "暂不支持该链接", "body", null);
    }

    /**
     * Hashes the string's UTF-8 bytes.
     */
    private static String md5(String s) {
        return md5bytes(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * Lowercase hex with two digits per byte, so the result always has 32 characters. %02x prints
     * a negative byte as its unsigned value, e.g. -1 as "ff".
     */
    private static String md5bytes(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
