package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the stand-in backend answers in its init data, login menu, user centre, service list and
 * orders. Tests change the public fields before the request that reads them. A URL that starts
 * with "/" is taken relative to the server.
 */
public class ServerSettings {
    /** 1 = a player who is not verified cannot play on (InitBean.realname). */
    public int realname = 0;
    /** 1 = sub-accounts on (InitBean.opensuser). */
    public int opensuser = 0;
    public int openaccountreg = 1;
    public int openmobilereg = 1;
    public int tplType = 1;
    public int tipFixed = 0;
    public String chatUrl = "";
    public String tipshowPath = "";
    public int tipshowType = 0;
    /** What the server sends at hot_update_info's android_down_url. */
    public byte[] hotUpdateFile = "dex\n035\0hot update 7.2.4".getBytes(java.nio.charset.StandardCharsets.UTF_8);
    /** InitBean.hot_update_info; status "0" = no update. */
    public final Map<String, Object> hotUpdateInfo = new LinkedHashMap<>();
    /** Seconds of play after login before the countdown fires (login_show_menu). */
    public int countdown = 0;
    /** LoginBean.opennews: the notice page shown after login, "" for none. */
    public String opennews = "";
    /** payment/create answers code 300 with this message while the account has no phone. */
    public boolean payNeedsBinding = false;
    public String payBindingMsg = "根据相关规定，充值前请先绑定手机";
    /** Order.rebate_info: the rebate as "n折" (9.5 = 5 % off), 0 for none. */
    public double rebate = 0;
    /** OrderStatusQueryBean.post_back. */
    public int postBack = 0;
    /** Order.paylist: key -> {enabled, hide, payid, name, icon, note}. */
    public final LinkedHashMap<String, Map<String, Object>> paylist = new LinkedHashMap<>();
    /** PersonCentre.menuItem: {title, url}. */
    public final List<String[]> menuItems = new ArrayList<>();
    /** common/new_service: {name, content, type, url}. */
    public final List<String[]> services = new ArrayList<>();

    public ServerSettings() {
        hotUpdateInfo.put("status", "0");
        hotUpdateInfo.put("version", "7.2.3");
        hotUpdateInfo.put("desc", "");
        hotUpdateInfo.put("android_down_size", String.valueOf(hotUpdateFile.length));
        hotUpdateInfo.put("android_down_url", "/update/hot_update.dex");
        hotUpdateInfo.put("is_force_up", "0");
        paylist.put("ali", payMethod("ali", "支付宝", 0, "推荐"));
        paylist.put("wx", payMethod("wx", "微信支付", 0, ""));
        paylist.put("bank", payMethod("bank", "银联支付", 1, ""));
        menuItems.add(new String[]{"福利中心", "/web/menu/welfare"});
        services.add(new String[]{"客服电话", "4000000000", "mobile", ""});
        services.add(new String[]{"客服QQ", "800000000", "qq", ""});
        services.add(new String[]{"在线客服", "点击咨询", "url", "/chat/open_chat"});
    }

    public static Map<String, Object> payMethod(String payid, String name, int hide, String note) {
        Map<String, Object> method = new LinkedHashMap<>();
        method.put("enabled", 1);
        method.put("hide", hide);
        method.put("payid", payid);
        method.put("name", name);
        method.put("icon", "");
        method.put("note", note);
        return method;
    }
}
