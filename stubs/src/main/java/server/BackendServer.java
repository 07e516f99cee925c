/*
 * Each request runs through serve, which counts it and keeps its params, then hands it to the
 * hot-update download, a page, or api and call. All of it holds the instance lock, the same lock
 * the public hooks take, so a test never sees a request half applied.
 */
package server;

import a.a.a.com.google.gson.Gson;
import a.a.a.com.google.gson.GsonBuilder;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the SDK's backend (not in the sources): a loopback HTTP server that the tests and
 * the example game start in-process, on the port that the shipped ServerHost names. It keeps
 * accounts, SMS codes, vouchers and orders in memory, computed from the requests, and answers the
 * envelope {"code", "msg", "data"} (0 success, 100 token expired, 101 forced offline, 300 pay needs
 * binding). Field keys: login username and mobile fields with tts, passwd with the authcode,
 * registration passwd with ts, bind/unbind/cancel mobile with the login's secrect, password change
 * and account bind and pay URLs with the appid, reset newpw with the SMS code. Tests drive it
 * through the public hooks at the end. An order stays unpaid until a test calls markPaid (or
 * vouchers and wallet cover it).
 */
public class BackendServer {
    public static final int PORT = 18080;
    /** What AuthInterceptor adds to every request; their values arrive URL-encoded twice. */
    private static final Set<String> COMMON = new HashSet<>(Arrays.asList("cpu_arch", "sdk_int", "os", "version",
            "signature", "appid", "versionCode", "versionName", "packageName", "appName", "tts", "devid", "oaid",
            "simulator", "channelid", "bytedanceIsEnable", "ks_oaid", "secrect", "token", "uid", "suid"));
    private static final Set<String> PAGES = new HashSet<>(Arrays.asList("common/agreement", "common/privacy",
            "chat/open_chat", "payment/h5", "payment/h5return", "payment/h5close"));
    /** The fragments that end the H5 pay page (SignUrl.pay.callbackurl). */
    private static final String CALLBACK_URLS = "payment/h5return|payment/h5close";
    private static final int PAGE_SIZE = 10;
    private static final Object NOT_FOUND = new Object();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final ServerSettings settings = new ServerSettings();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account.Order> orders = new LinkedHashMap<>();
    private final Set<String> authcodes = new HashSet<>();
    /** "phone|type" to the last code sent, and phone to the last code of any type. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final Map<String, Injection> injections = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUid = 10001;
    private long nextSuid = 50001;
    private long nextVoucher = 1;
    private long nextOrder = 1;
    private String lastOrderId;
    private volatile HttpServer http;

    /** Runs the server alone: {@code java server.BackendServer [port]}. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Stand-in backend on http://127.0.0.1:" + server.getPort());
    }

    public void start() throws IOException {
        start(PORT);
    }

    /**
     * Listens on 127.0.0.1; port 0 picks a free one. The JDK binds with SO_REUSEADDR, so the same
     * port can be taken again at once after stop.
     */
    public void start(int port) throws IOException {
        stop();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        http = server;
    }

    /** Closes the port and every open connection at once. */
    public void stop() {
        HttpServer server = http;
        http = null;
        if (server != null) {
            server.stop(0);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        String text;
        byte[] body = null;
        try {
            String path = path(exchange.getRequestURI().getPath());
            Req r = new Req(exchange);
            synchronized (this) {
                counts.put(path, requests(path) + 1);
                lastParams.put(path, r.params);
                // The download path is whatever path android_down_url in the settings names, and
                // its answer is the raw settings.hotUpdateFile bytes, not a file read from disk.
                if (path.equals(path((String) settings.hotUpdateInfo.get("android_down_url")))) {
                    type = "application/octet-stream";
                    body = settings.hotUpdateFile;
                    text = null;
                } else if (PAGES.contains(path) || path.startsWith("web/")) {
                    type = "text/html; charset=utf-8";
                    text = page(path, r);
                } else {
                    text = api(path, r);
                    if (text == null) {
                        status = 404;
                        text = envelope(404, "no such path: " + path, null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            text = envelope(500, String.valueOf(e), null);
        }
        if (body == null) {
            body = text.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The JSON answer of an endpoint, or null for an unknown path. */
    private String api(String path, Req r) {
        Injection injection = injections.get(path);
        // A one-time injection is removed as soon as its path is hit, before the endpoint runs, so
        // it is used up even when the endpoint then fails.
        if (injection != null && !injection.every) {
            injections.remove(path);
        }
        // An injected code answers before call runs, so such a request changes no account, code or
        // order.
        if (injection != null && injection.code != 0) {
            return envelope(injection.code, injection.msg, null);
        }
        Object data;
        try {
            data = call(path, r);
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        }
        if (data == NOT_FOUND) {
            return null;
        }
        if (injection != null && (data == null || data instanceof Map)) {
            Map<String, Object> map = data == null ? obj() : cast(data);
            map.put("tipPath", injection.tipPath);
            map.put("tipType", injection.tipType);
            data = map;
        }
        return envelope(0, r.msg, data);
    }

    private Object call(String path, Req r) throws Fail {
        switch (path) {
            case "scada/active": return initData(r);
            case "oauth2/sendReq": return authCode();
            case "oauth2/login": return login(r);
            case "oauth2/mobile_login": return mobileLogin(r);
            case "oauth2/accountReg": return accountReg(r);
            case "oauth2/new_mobileReg": return mobileReg(r);
            case "oauth2/refresh_token": return refreshToken(r);
            case "oauth2/logout": user(r); r.msg = "退出成功"; return null;
            case "oauth2/login_show_menu": user(r); return obj("countdown", settings.countdown, "tipNum", 0, "tipTitle", "");
            case "scada/gameDatav2": return gameData(r);
            case "payment/create": return createOrder(r);
            case "payment/pay": return pay(r);
            case "payment/orderQuery": return orderQuery(r);
            case "payment/myOrder": return myOrder(r);
            case "voucher/myVoucher": return myVoucher(r);
            case "user/userCenter": return userCenter(r);
            case "user/verification": return verification(r);
            case "user/mod": return modifyPassword(r);
            case "oauth2/mobileBind": return mobileBind(r);
            case "oauth2/mobileUnbind": return mobileUnbind(r);
            case "oauth2/accountBind": return accountBind(r);
            case "oauth2/addSacount": return addSubAccount(r);
            case "user/actCannel": return cancelAccount(r);
            case "user/retUser": return retUser(r);
            case "user/retUp": return retUp(r);
            case "code/sendcode": return sendCode(r);
            case "common/new_service": return services(r);
            default: return NOT_FOUND;
        }
    }

    // ---- accounts and login ----

    private Map<String, Object> initData(Req r) {
        ServerSettings s = settings;
        return obj("realname", s.realname, "opensuser", s.opensuser, "openaccountreg", s.openaccountreg,
                "openmobilereg", s.openmobilereg, "tplType", s.tplType, "tipFixed", s.tipFixed,
                "chatUrl", url(r, s.chatUrl), "tipshow_Path", s.tipshowPath, "tipshow_Type", s.tipshowType,
                "hot_update_info", hotUpdateInfo(r));
    }

    /** The settings' hot_update_info, its download URL made absolute on this server. */
    private Map<String, Object> hotUpdateInfo(Req r) {
        Map<String, Object> info = new LinkedHashMap<>(settings.hotUpdateInfo);
        info.put("android_down_url", url(r, (String) info.get("android_down_url")));
        return info;
    }

    private Map<String, Object> authCode() {
        String code = randomHex(16);
        authcodes.add(code);
        return obj("authcode", code);
    }

    private Map<String, Object> login(Req r) throws Fail {
        String username = decrypt(r, "username", r.get("tts"));
        String authcode = r.get("authcode");
        if (!authcodes.remove(authcode)) {
            throw new Fail("授权码已失效，请重试");
        }
        String passwd = decrypt(r, "passwd", authcode);
        Account a = byUsername(username);
        if (a == null || a.passwd.isEmpty() || !a.passwd.equals(passwd)) {
            throw new Fail("账号或密码错误");
        }
        r.msg = "登录成功";
        return loginBean(r, a, true);
    }

    /** A phone that no account holds yet gets a new phone account (type 2). */
    private Map<String, Object> mobileLogin(Req r) throws Fail {
        String mobile = phone(decrypt(r, "mobile", r.get("tts")));
        checkCode(mobile, "login", r.get("code"));
        if (!authcodes.remove(r.get("authcode"))) {
            throw new Fail("授权码已失效，请重试");
        }
        Account a = byMobile(mobile);
        if (a == null) {
            a = newAccount(mobile, "", mobile, false);
        }
        r.msg = "登录成功";
        return loginBean(r, a, true);
    }

    private Map<String, Object> accountReg(Req r) throws Fail {
        if (settings.openaccountreg != 1) {
            throw new Fail("注册入口未开放");
        }
        String username = decrypt(r, "username", r.get("tts")).trim();
        String passwd = decrypt(r, "passwd", r.get("ts"));
        if (username.length() < 5 || passwd.length() < 6) {
            throw new Fail("账号至少5位，密码至少6位");
        }
        if (byUsername(username) != null) {
            throw new Fail("账号已存在");
        }
        r.msg = "注册成功";
        return loginBean(r, newAccount(username, passwd, "", true), true);
    }

    private Map<String, Object> mobileReg(Req r) throws Fail {
        if (settings.openmobilereg != 1) {
            throw new Fail("注册入口未开放");
        }
        String mobile = phone(decrypt(r, "mobile", r.get("tts")));
        String passwd = decrypt(r, "passwd", r.get("ts"));
        checkCode(mobile, "reg", r.get("code"));
        if (passwd.length() < 6) {
            throw new Fail("密码至少6位");
        }
        if (byMobile(mobile) != null || byUsername(mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        r.msg = "注册成功";
        return loginBean(r, newAccount(mobile, passwd, mobile, false), true);
    }

    /** refresh_token is an 8-character hash prefix followed by the token. */
    private Map<String, Object> refreshToken(Req r) throws Fail {
        String refresh = r.get("refresh_token");
        String token = refresh.length() > 8 ? refresh.substring(8) : "";
        for (Account a : accounts.values()) {
            if (a.token.equals(token)) {
                r.msg = "登录成功";
                return loginBean(r, a, true);
            }
        }
        throw new Fail("登录已过期，请重新登录");
    }

    private Map<String, Object> verification(Req r) throws Fail {
        Account a = user(r);
        String name = r.get("name").trim();
        String cardid = r.get("cardid").trim();
        if (name.length() < 2 || !cardid.matches("[0-9]{14,17}[0-9Xx]")) {
            throw new Fail("姓名或身份证号有误");
        }
        a.name = name;
        a.cardid = cardid;
        a.fcm = 1;
        r.msg = "实名认证成功";
        return obj("fcm", 1);
    }

    private Map<String, Object> modifyPassword(Req r) throws Fail {
        Account a = user(r);
        String oldpw = decrypt(r, "oldpw", r.appid());
        String newpw = decrypt(r, "newpw", r.appid());
        if (!oldpw.equals(a.passwd)) {
            throw new Fail("原密码错误");
        }
        if (newpw.length() < 6) {
            throw new Fail("新密码至少6位");
        }
        a.passwd = newpw;
        r.msg = "密码修改成功";
        return loginBean(r, a, false);
    }

    private Map<String, Object> mobileBind(Req r) throws Fail {
        Account a = user(r);
        String mobile = phone(decryptWithSecret(r, a, "mobile"));
        checkCode(mobile, "bind", r.get("code"));
        if (!a.mobile.isEmpty()) {
            throw new Fail("已绑定手机");
        }
        a.mobile = mobile;
        r.msg = "绑定成功";
        return loginBean(r, a, false);
    }

    private Map<String, Object> mobileUnbind(Req r) throws Fail {
        Account a = user(r);
        String mobile = phone(decryptWithSecret(r, a, "mobile"));
        checkCode(mobile, "unbind", r.get("code"));
        if (!mobile.equals(a.mobile)) {
            throw new Fail("手机号与账号不符");
        }
        if (!a.named) {
            throw new Fail("请先绑定账号");
        }
        a.mobile = "";
        r.msg = "解绑成功";
        return loginBean(r, a, false);
    }

    private Map<String, Object> accountBind(Req r) throws Fail {
        Account a = user(r);
        String username = r.get("username").trim();
        String passwd = decrypt(r, "passwd", r.appid());
        if (a.named) {
            throw new Fail("已绑定账号");
        }
        if (username.length() < 5 || passwd.length() < 6) {
            throw new Fail("账号至少5位，密码至少6位");
        }
        if (byUsername(username) != null) {
            throw new Fail("账号已存在");
        }
        a.username = username;
        a.passwd = passwd;
        a.named = true;
        r.msg = "绑定成功";
        return loginBean(r, a, false);
    }

    private Map<String, Object> addSubAccount(Req r) throws Fail {
        Account a = user(r);
        String sname = r.get("sname").trim();
        if (sname.isEmpty()) {
            throw new Fail("请输入小号名称");
        }
        Account.Sub sub = new Account.Sub(String.valueOf(nextSuid++), sname);
        a.subs.add(sub);
        r.msg = "添加成功";
        return obj("suser", subJson(sub));
    }

    /** Accounts with a phone (types 2 and 3) confirm with an SMS code of type "cancel". */
    private Object cancelAccount(Req r) throws Fail {
        Account a = user(r);
        if (a.type() != 1) {
            String mobile = phone(decryptWithSecret(r, a, "mobile"));
            checkCode(mobile, "cancel", r.get("cancel"));
            if (!mobile.equals(a.mobile)) {
                throw new Fail("手机号与账号不符");
            }
        }
        // Only the account leaves the accounts map; its orders stay in orders, and a token sent
        // for it then finds no account.
        accounts.remove(a.uid);
        a.token = "";
        r.msg = "账号已注销";
        return null;
    }

    private Map<String, Object> retUser(Req r) throws Fail {
        String mobile = phone(decrypt(r, "mobile", r.get("tts")));
        checkCode(mobile, "ret", r.get("code"));
        List<String> names = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile)) {
                names.add(a.username);
            }
        }
        if (names.isEmpty()) {
            throw new Fail("该手机号未绑定账号");
        }
        return obj("user", names);
    }

    private Object retUp(Req r) throws Fail {
        String mobile = phone(decrypt(r, "mobile", r.get("tts")));
        String username = decrypt(r, "username", r.get("tts"));
        String code = r.get("code");
        checkCode(mobile, "ret", code);
        String newpw = decrypt(r, "newpw", code);
        Account a = byUsername(username);
        if (a == null || !a.mobile.equals(mobile)) {
            throw new Fail("账号与手机号不符");
        }
        if (newpw.length() < 6) {
            throw new Fail("密码至少6位");
        }
        a.passwd = newpw;
        r.msg = "重置成功";
        return null;
    }

    private Object sendCode(Req r) throws Fail {
        String mobile = phone(decrypt(r, "mobile", r.get("tts")));
        if (mobile.length() != 11) {
            throw new Fail("手机号格式错误");
        }
        // No SMS leaves this stub: the six-digit code (000000 to 999999) is only stored under
        // phone and type, for checkCode and the lastSmsCode hooks.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + r.get("type"), code);
        lastSms.put(mobile, code);
        r.msg = "发送成功";
        return null;
    }

    private Object gameData(Req r) throws Fail {
        Account a = user(r);
        a.roleId = r.get("role_id");
        a.roleName = r.get("role_name");
        return obj("countdown", 0, "tipNum", 0, "tipTitle", "");
    }

    private Map<String, Object> userCenter(Req r) throws Fail {
        Account a = user(r);
        int[] voucherCounts = new int[3];
        for (Account.Voucher v : a.vouchers) {
            voucherCounts[state(v)]++;
        }
        List<Object> menu = new ArrayList<>();
        for (String[] item : settings.menuItems) {
            menu.add(obj("title", item[0], "url", url(r, item[1])));
        }
        return obj("type", a.type(), "mobile", a.mobile, "isadult", a.fcm, "name", a.name, "cardid", a.cardid,
                "voucher_unused", voucherCounts[0], "voucher_used", voucherCounts[1],
                "voucher_expire", voucherCounts[2], "menuItem", menu);
    }

    private List<Object> services(Req r) {
        List<Object> list = new ArrayList<>();
        for (String[] s : settings.services) {
            list.add(obj("name", s[0], "content", s[1], "type", s[2], "url", url(r, s[3])));
        }
        return list;
    }

    // ---- orders, payment, vouchers ----

    private Map<String, Object> createOrder(Req r) throws Fail {
        Account a = user(r);
        if (settings.payNeedsBinding && a.mobile.isEmpty()) {
            throw new Fail(300, settings.payBindingMsg);
        }
        long amount = cents(r.get("amount"), 100);
        if (amount <= 0) {
            throw new Fail("金额错误");
        }
        // The id is P, the epoch second and a four-digit counter, so second 123 and counter 7 give
        // P1230007.
        Account.Order o = new Account.Order(String.format("P%d%04d", System.currentTimeMillis() / 1000, nextOrder++), a);
        o.cporder = r.get("cporder");
        o.itemId = r.get("item_id");
        o.itemName = r.get("item_name");
        o.amount = amount;
        // rebate counts in tenths, as in 折: a rebate of 8 on 1000 cents leaves 800 due.
        o.due = settings.rebate > 0 ? Math.round(amount * settings.rebate / 10) : amount;
        orders.put(o.orderid, o);
        lastOrderId = o.orderid;
        List<Object> vouchers = new ArrayList<>();
        for (Account.Voucher v : a.vouchers) {
            if (state(v) == 0) {
                vouchers.add(obj("voucherid", v.voucherid, "money", v.money, "desc", v.desc, "name", v.name));
            }
        }
        // amount is what is due (the pay sheet pays from it); a rebate's money is the price before it
        Map<String, Object> order = obj("orderid", o.orderid, "item_id", o.itemId, "item_name", o.itemName,
                "amount", o.due, "platmoney", a.wallet, "fcm", a.fcm,
                "voucher", obj("enabled", vouchers.isEmpty() ? 0 : 1, "voucherlist", vouchers),
                "paylist", settings.paylist);
        if (settings.rebate > 0) {
            order.put("rebate_info", obj("rebate", settings.rebate, "deduction_amount", amount - o.due,
                    "discounts_amount", amount - o.due, "money", amount,
                    "rebate_desc", "本单享" + settings.rebate + "折优惠"));
        }
        return order;
    }

    /**
     * Vouchers and wallet that cover what is due pay the order at once (payid "voucher"); "ali"
     * answers an order string for the Alipay app; any other method answers the H5 page.
     */
    private Map<String, Object> pay(Req r) throws Fail {
        Account a = user(r);
        Account.Order o = order(a, r.get("orderid"));
        if (o.paid) {
            throw new Fail("订单已支付");
        }
        String payid = r.get("payid");
        if (!"voucher".equals(payid) && !payids().contains(payid)) {
            throw new Fail("支付方式不可用");
        }
        o.usedVouchers.clear();
        o.voucherCents = 0;
        for (String id : r.get("voucher").split("_")) {
            if (id.isEmpty()) {
                continue;
            }
            Account.Voucher voucher = null;
            for (Account.Voucher v : a.vouchers) {
                if (v.voucherid.equals(id) && state(v) == 0) {
                    voucher = v;
                }
            }
            if (voucher == null) {
                throw new Fail("代金券不可用");
            }
            o.usedVouchers.add(voucher);
            o.voucherCents += Math.round(voucher.money * 100);
        }
        o.walletCents = cents(r.get("platmoney"), 1);
        if (o.walletCents > a.wallet) {
            throw new Fail("钱包余额不足");
        }
        o.payid = payid;
        // No payment provider is called here. Vouchers and wallet that reach what is due pay the
        // order at once: due 800 with a 5-yuan voucher (500 cents) and platmoney 300 gives 800, so
        // the order is paid.
        if ("voucher".equals(payid) || o.voucherCents + o.walletCents >= o.due) {
            o.payid = "voucher";
            markPaid(o);
            r.msg = "支付完成";
            return obj("pay", obj("payid", "voucher", "iswap", 0, "payurl", "", "callbackurl", ""));
        }
        // Otherwise only the rest is charged: due 800 with a 5-yuan voucher leaves "3.00" yuan,
        // and the order stays unpaid until markPaid.
        String yuan = money(o.due - o.voucherCents - o.walletCents);
        if ("ali".equals(payid)) {
            String orderString = "app_id=" + r.appid() + "&out_trade_no=" + o.orderid + "&total_amount=" + yuan
                    + "&subject=" + o.itemName;
            return obj("pay", obj("payid", payid, "iswap", 0, "payurl", AesCodec.encrypt(orderString, r.appid()),
                    "callbackurl", ""));
        }
        String page = r.base + "/payment/h5?orderid=" + o.orderid + "&payid=" + payid;
        return obj("pay", obj("payid", payid, "iswap", 1, "payurl", AesCodec.encrypt(page, r.appid()),
                "callbackurl", AesCodec.encrypt(CALLBACK_URLS, r.appid())));
    }

    private Map<String, Object> orderQuery(Req r) throws Fail {
        Account.Order o = order(user(r), r.get("orderid"));
        r.msg = o.paid ? "支付成功" : "订单未支付";
        return obj("status", o.paid ? 1 : 2, "post_back", settings.postBack,
                "post_money", o.paid ? o.due - o.voucherCents - o.walletCents : 0);
    }

    /**
     * Paid orders, newest first, filtered by year and month (1 to 12) of payment when given. The
     * record page shows money x 100 as yuan, so money is the cash paid in hundreds of yuan.
     */
    private Map<String, Object> myOrder(Req r) throws Fail {
        Account a = user(r);
        List<Object> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Account.Order o : orders.values()) {
            Calendar paid = Calendar.getInstance();
            paid.setTimeInMillis(o.paidAt);
            if (o.account != a || !o.paid
                    || !r.get("y").isEmpty() && !r.get("y").equals(String.valueOf(paid.get(Calendar.YEAR)))
                    || !r.get("m").isEmpty() && !r.get("m").equals(String.valueOf(paid.get(Calendar.MONTH) + 1))) {
                continue;
            }
            long cash = o.due - o.voucherCents - o.walletCents;
            list.add(0, obj("ctime", format.format(new Date(o.paidAt)), "item_name", o.itemName, "item_id", o.itemId,
                    "orderid", o.orderid, "uid", String.valueOf(a.uid), "cporder", o.cporder,
                    "amount", o.amount / 100.0, "money", cash / 10000.0, "payid", o.payid,
                    "cost", String.valueOf(o.amount),
                    "voucher", obj("amount", String.valueOf(o.voucherCents + o.walletCents), "payid", "代金券"),
                    "nomal", obj("amount", String.valueOf(cash), "payid", payName(o.payid))));
        }
        return obj("total", list.size(), "order", slice(list, r.get("page")));
    }

    /** type 0 usable, 1 used, 2 expired. */
    private Map<String, Object> myVoucher(Req r) throws Fail {
        Account a = user(r);
        List<Object> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (Account.Voucher v : a.vouchers) {
            if (String.valueOf(state(v)).equals(r.get("type"))) {
                list.add(obj("voucherid", v.voucherid, "money", BigDecimal.valueOf(v.money).stripTrailingZeros().toPlainString(),
                        "name", v.name, "desc", v.desc, "etime", format.format(new Date(v.etime))));
            }
        }
        return obj("total", list.size(), "voucher", slice(list, r.get("page")));
    }

    private void markPaid(Account.Order o) {
        if (o.paid) {
            return;
        }
        o.paid = true;
        o.paidAt = System.currentTimeMillis();
        // The wallet is charged only here, at payment. pay only records walletCents on the order.
        o.account.wallet = Math.max(0, o.account.wallet - o.walletCents);
        for (Account.Voucher v : o.usedVouchers) {
            v.used = true;
        }
    }

    private Account.Order order(Account a, String orderid) throws Fail {
        Account.Order o = orders.get(orderid);
        if (o == null || o.account != a) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private Set<String> payids() {
        Set<String> ids = new HashSet<>();
        for (Map<String, Object> method : settings.paylist.values()) {
            ids.add(String.valueOf(method.get("payid")));
        }
        return ids;
    }

    /** The method's name as the record page shows it before "支付" (e.g. "微信" for 微信支付). */
    private String payName(String payid) {
        for (Map<String, Object> method : settings.paylist.values()) {
            if (payid.equals(method.get("payid"))) {
                return String.valueOf(method.get("name")).replaceAll("支付$", "");
            }
        }
        return payid;
    }

    private static int state(Account.Voucher v) {
        return v.used ? 1 : v.expired() ? 2 : 0;
    }

    // ---- web pages ----

    private String page(String path, Req r) {
        switch (path) {
            case "common/agreement":
                return html("用户协议", "<p>欢迎使用本游戏平台。注册或登录即表示您同意本协议。</p>");
            case "common/privacy":
                return html("隐私政策", "<p>我们仅收集提供服务所需的信息，并依法保护您的个人信息。</p>");
            case "web/sdk_notice/news_list":
                return html("公告", "<ul><li><a href=\"/web/sdk_notice/detail?id=1\">开服公告</a></li></ul>");
            case "chat/open_chat":
                return html("在线客服", "<p>您好，请问有什么可以帮您？</p>");
            case "web/complaint/apply":
                return html("投诉反馈", "<form method=\"post\" action=\"/web/complaint/apply\">"
                        + "<textarea name=\"content\"></textarea><button type=\"submit\">提交</button></form>");
            case "payment/h5":
                return payPage(r);
            case "payment/h5return":
            case "payment/h5close":
                return html("支付", "<p>请返回游戏查看支付结果</p>");
            default:
                return html(path.substring(path.lastIndexOf('/') + 1), "<p>" + escape(path) + "</p>");
        }
    }

    /** The H5 pay page: each link ends it on a URL that holds one of the callback fragments. */
    private String payPage(Req r) {
        Account.Order o = orders.get(r.get("orderid"));
        if (o == null) {
            return html("支付", "<p>订单不存在</p>");
        }
        String query = "?orderid=" + o.orderid;
        return html("支付", "<p>订单号: " + escape(o.orderid) + "</p><p>商品: " + escape(o.itemName) + "</p>"
                + "<p>应付: ¥" + money(o.due - o.voucherCents - o.walletCents) + " (" + escape(r.get("payid")) + ")</p>"
                + "<p><a id=\"done\" href=\"/payment/h5return" + query + "\">已完成支付</a> "
                + "<a id=\"cancel\" href=\"/payment/h5close" + query + "\">取消支付</a></p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- helpers ----

    /**
     * The User JSON (LoginBean.user) encrypted with the secrect. A new session gets a new token and
     * secrect; the other answers keep them.
     */
    private Map<String, Object> loginBean(Req r, Account a, boolean newSession) {
        if (newSession) {
            a.token = randomHex(32);
            a.secrect = randomHex(16);
        }
        List<Object> subs = new ArrayList<>();
        for (Account.Sub sub : a.subs) {
            subs.add(subJson(sub));
        }
        Map<String, Object> user = obj("uid", a.uid, "username", a.username, "nickname", a.username, "avatar", "",
                "fcm", a.fcm, "type", a.type(), "mobile", a.mobile, "token", a.token, "suser", subs, "extra", "");
        return obj("secrect", a.secrect, "user", AesCodec.encrypt(GSON.toJson(user), a.secrect),
                "opennews", url(r, settings.opennews));
    }

    private static Map<String, Object> subJson(Account.Sub sub) {
        return obj("suid", sub.suid, "sname", sub.sname, "status", sub.status);
    }

    /** Every new account gets one usable sub-account. */
    private Account newAccount(String username, String passwd, String mobile, boolean named) {
        Account a = new Account(nextUid++, username, passwd);
        a.mobile = mobile;
        a.named = named;
        a.subs.add(new Account.Sub(String.valueOf(nextSuid++), "小号1"));
        accounts.put(a.uid, a);
        return a;
    }

    private Account byUsername(String username) {
        for (Account a : accounts.values()) {
            if (a.username.equals(username)) {
                return a;
            }
        }
        return null;
    }

    private Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    /**
     * The account of the common params uid and token. The header token wins, since AuthInterceptor
     * replaces only that one when it retries after a refresh.
     */
    private Account user(Req r) throws Fail {
        Account a = null;
        try {
            a = accounts.get(Long.parseLong(r.get("uid")));
        } catch (NumberFormatException e) {
        }
        if (a == null) {
            throw new Fail("请先登录");
        }
        String token = r.header("token").isEmpty() ? r.get("token") : r.header("token");
        if (!token.equals(a.token)) {
            throw new Fail(100, "登录已过期");
        }
        return a;
    }

    private void checkCode(String mobile, String type, String code) throws Fail {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile + "|" + type))) {
            throw new Fail("验证码错误");
        }
    }

    /** A field encrypted with the given key; a value the client URL-encoded is decoded first. */
    private static String decrypt(Req r, String field, String key) throws Fail {
        String text = AesCodec.decrypt(percentDecoded(r.get(field)), key);
        if (text == null) {
            throw new Fail("参数错误(" + field + ")");
        }
        return text;
    }

    /** A mobile field encrypted with the login's secrect (the account's, else the common param). */
    private static String decryptWithSecret(Req r, Account a, String field) throws Fail {
        String value = percentDecoded(r.get(field));
        String text = AesCodec.decrypt(value, a.secrect);
        if (text == null) {
            text = AesCodec.decrypt(value, r.get("secrect"));
        }
        if (text == null) {
            throw new Fail("参数错误(" + field + ")");
        }
        return text;
    }

    private static String percentDecoded(String value) {
        return value.indexOf('%') >= 0 ? urlDecode(value) : value;
    }

    private static String phone(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    /** An amount as text times the factor, rounded to whole cents; "" is 0. */
    private static long cents(String text, int factor) throws Fail {
        try {
            return text.trim().isEmpty() ? 0 : Math.round(Double.parseDouble(text.trim()) * factor);
        } catch (NumberFormatException e) {
            throw new Fail("金额错误");
        }
    }

    private static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static List<Object> slice(List<Object> list, String pageText) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(pageText.trim()));
        } catch (NumberFormatException e) {
        }
        // Page 2 takes items 10 to 19; a page past the end gives an empty list.
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    /** A setting's URL; one that starts with "/" is made absolute on this server. */
    private static String url(Req r, String url) {
        return url.startsWith("/") ? r.base + url : url;
    }

    private String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    private static String envelope(int code, String msg, Object data) {
        return GSON.toJson(obj("code", code, "msg", msg, "data", data));
    }

    /** A JSON object from key, value pairs (null values are left out). */
    private static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object map) {
        return (Map<String, Object>) map;
    }

    private static String urlDecode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    private static String path(String rawPath) {
        return rawPath == null ? "" : rawPath.replaceAll("^/+", "");
    }

    // ---- test hooks ----

    /** The last SMS code sent to the phone, of any type; null if none. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone(phone));
    }

    /** The last SMS code of the type (reg, login, ret, bind, unbind, cancel) sent to the phone. */
    public synchronized String lastSmsCode(String phone, String type) {
        return smsCodes.get(phone(phone) + "|" + type);
    }

    /** The orderid of the latest payment/create. */
    public synchronized String lastOrderId() {
        return lastOrderId;
    }

    /** Marks the order paid (payment/orderQuery then answers a status other than 2). */
    public synchronized boolean markPaid(String orderid) {
        Account.Order o = orders.get(orderid);
        if (o != null) {
            markPaid(o);
        }
        return o != null;
    }

    /** The next answer of the path carries this code and msg (100, 101, 300, or any failure). */
    public synchronized void answerNext(String path, int code, String msg) {
        injections.put(path(path), new Injection(false, code, msg, null, 0));
    }

    /** Every answer of the path carries this code and msg, until clearInjections. */
    public synchronized void answerEvery(String path, int code, String msg) {
        injections.put(path(path), new Injection(true, code, msg, null, 0));
    }

    /** The next successful answer of the path carries tipPath and tipType in its data. */
    public synchronized void tipNext(String path, String tipPath, int tipType) {
        injections.put(path(path), new Injection(false, 0, null, tipPath, tipType));
    }

    public synchronized void tipEvery(String path, String tipPath, int tipType) {
        injections.put(path(path), new Injection(true, 0, null, tipPath, tipType));
    }

    public synchronized void clearInjections() {
        injections.clear();
    }

    /** A named account (type 1, or 3 with a mobile), as if registered. */
    public synchronized Account addAccount(String username, String password, String mobile) {
        return newAccount(username, password, mobile == null ? "" : phone(mobile), true);
    }

    public synchronized Account account(String username) {
        return byUsername(username);
    }

    public synchronized void giveWallet(String username, long cents) {
        byUsername(username).wallet += cents;
    }

    /** A usable voucher of the account that expires in 30 days. */
    public synchronized Account.Voucher giveVoucher(String username, double yuan, String name) {
        Account.Voucher v = new Account.Voucher(String.valueOf(nextVoucher++), yuan, name,
                System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        byUsername(username).vouchers.add(v);
        return v;
    }

    /** An order of the account paid with the pay method (e.g. "ali"), as if bought earlier. */
    public synchronized Account.Order paidOrder(String username, String itemName, long cents, String payid) {
        Account.Order o = new Account.Order(String.format("P%d%04d", System.currentTimeMillis() / 1000, nextOrder++),
                byUsername(username));
        o.itemName = itemName;
        o.amount = cents;
        o.due = cents;
        o.payid = payid;
        orders.put(o.orderid, o);
        markPaid(o);
        return o;
    }

    /** How many requests reached the path (e.g. "oauth2/login"). */
    public synchronized int requests(String path) {
        Integer n = counts.get(path(path));
        return n == null ? 0 : n;
    }

    /** The decoded params (query and form, the last of a name winning) of the path's last request. */
    public synchronized Map<String, String> lastParams(String path) {
        return lastParams.get(path(path));
    }

    /** A code or tip that a test put on a path. */
    private static final class Injection {
        final boolean every;
        final int code;
        final String msg;
        final String tipPath;
        final int tipType;

        Injection(boolean every, int code, String msg, String tipPath, int tipType) {
            this.every = every;
            this.code = code;
            this.msg = msg;
            this.tipPath = tipPath;
            this.tipType = tipType;
        }
    }

    /** A failure answer: its code (1 unless given) and msg. */
    private static final class Fail extends Exception {
        final int code;

        Fail(String msg) {
            this(1, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its query and form params decoded, the common ones twice, and its headers. */
    private static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Headers headers;
        /** http://host:port of this server as the client named it. */
        final String base;
        /** The msg of a successful answer. */
        String msg = "成功";

        Req(HttpExchange exchange) throws IOException {
            headers = exchange.getRequestHeaders();
            String host = headers.getFirst("Host");
            base = "http://" + (host == null ? "127.0.0.1:" + exchange.getLocalAddress().getPort() : host);
            parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            }
            // The client URL-encoded the common params twice, so the decoding in parse is followed
            // here by a second one for those names.
            for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> e = it.next();
                if (COMMON.contains(e.getKey())) {
                    e.setValue(urlDecode(e.getValue()));
                }
            }
        }

        private void parse(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = urlDecode(eq < 0 ? pair : pair.substring(0, eq));
                params.put(name, eq < 0 ? "" : urlDecode(pair.substring(eq + 1)));
            }
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        String header(String name) {
            String value = headers.getFirst(name);
            return value == null ? "" : urlDecode(value);
        }

        String appid() {
            return get("appid");
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
