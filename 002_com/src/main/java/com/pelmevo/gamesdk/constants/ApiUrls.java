/*
 * Central table of server endpoint paths and builders for full web-page addresses, along with game
 * id constants and shared request timestamps. The path fields are public, static and non-final, so
 * each getter returns whatever the field holds at call time rather than a compile-time constant.
 * Each build method reads the base URL from SdkCore's config and resolves a relative path against
 * it with java.net.URL. On any exception it returns null, or an empty string in the privacy case.
 * No built address is cached, so every call reads the config again.
 */
package com.pelmevo.gamesdk.constants;

import com.pelmevo.gamesdk.SdkCore;

import java.net.URL;

public class ApiUrls {
    /**
     * Each id is derived from the previous one: base 103949, test 103950, sandbox 103951 and prod
     * 103952. Changing the base shifts all four.
     */
    public static final int gameIdBase = 103949;
    public static final int gameIdTest = gameIdBase + 1;
    public static final int gameIdSandbox = gameIdTest + 1;
    public static final int gameIdProd = gameIdSandbox + 1;

    /**
     * These timestamps are shared across the process and start at 0. They are public and
     * non-final, so any caller can read or reset them, and no lock orders concurrent writes.
     */
    public static long lastPingTime = 0;
    public static long lastSyncTime = 0;
    public static long lastReportTime = 0;

    public static long lastRequestTime = 0;

    public static byte[] hostNameBytes = new byte[]{
            46, 103, 97, 109, 101, 115, 100, 107, 46, 101, 120, 97, 109, 112, 108, 101};

    public static String scadaActivePath = "/scada/active";

    public static String getVerificationPath() {
        return verificationPath;
    }

    public static String reInitPath = "/user/reInit";

    public static String getGameDataV2Path() {
        return gameDataV2Path;
    }

    public static String getLoginPath() {
        return loginPath;
    }

    public static String getUserDescPath() {
        return userDescPath;
    }

    public static String sendCodePath = "/code/sendcode";

    /**
     * Every endpoint path begins with a slash. When one is resolved with java.net.URL, as
     * agreementPath is below, it replaces the base URL's whole path instead of appending to it.
     */
    public static String sendReqPath = "/oauth2/sendReq";
    public static String visitorRegPath = "/oauth2/visitorReg";
    public static String loginPath = "/oauth2/login";
    public static String mobileLoginPath = "/oauth2/mobile_login";
    public static String accountRegPath = "/oauth2/accountReg";
    public static String newMobileRegPath = "/oauth2/new_mobileReg";
    public static String refreshTokenPath = "/oauth2/refresh_token";
    public static String checkCodePath = "/code/checkcode";
    public static String newServicePath = "/common/new_service";
    public static String userRetUpPath = "/user/retUp";
    public static String accountBindPath = "/oauth2/accountBind";
    public static String mobileBindPath = "/oauth2/mobileBind";
    public static String mobileUnbindPath = "/oauth2/mobileUnbind";
    public static String paymentCreatePath = "/payment/create";
    public static String paymentPayPath = "/payment/pay";
    public static String userCenterPath = "/user/userCenter";
    public static String myVoucherPath = "/voucher/myVoucher";
    public static String myOrderPath = "/payment/myOrder";
    public static String userModPath = "/user/mod";
    public static String verificationPath = "/user/verification";
    public static String logoutPath = "/oauth2/logout";
    /**
     * Holds the same string as mobileBindPath but is a separate field, so reassigning one leaves
     * the other unchanged.
     */
    public static String mobileBindCompatPath = "/oauth2/mobileBind";
    public static String mobileBindExtPath = "/oauth2/mobileBindExt";
    public static String bugDataPath = "/scada/bugData";
    public static String gameDataV2Path = "/scada/gameDatav2";
    public static String orderQueryPath = "/payment/orderQuery";
    public static String userDescPath = "/common/userDesc";
    public static String addAccountPath = "/oauth2/addSacount";
    public static String actCancelPath = "/user/actCannel";
    public static String retUserPath = "/user/retUser";
    public static String loginShowMenuPath = "/oauth2/login_show_menu";
    public static String privacyPath = "/common/privacy";
    public static String agreementPath = "/common/agreement";

    public static String getMobileLoginPath() {
        return mobileLoginPath;
    }

    public static String getNewMobileRegPath() {
        return newMobileRegPath;
    }

    public static String getMobileBindPath() {
        return mobileBindPath;
    }

    public static String getBugDataPath() {
        return bugDataPath;
    }

    public static String getRetUserPath() {
        return retUserPath;
    }

    public static String getRefreshTokenPath() {
        return refreshTokenPath;
    }

    /**
     * 构建完整 "游戏公告地址"
     */
    public static String buildNoticeListUrl() {
        // The relative path has no leading slash, so resolution replaces only the base's last path
        // segment. A base path ending in /v1/ gives /v1/web/sdk_notice/news_list, while one ending
        // in /v1 gives /web/sdk_notice/news_list.
        try {
            String origin = SdkCore.getInstance().getConfig().getBaseUrl();
            URL base = new URL(origin);
            URL full = new URL(base, "web/sdk_notice/news_list");
            return full.toString();
        } catch (Exception e) {
            // Any failure, such as a base URL with no protocol, is swallowed and returns null, so
            // callers must null-check the result.
            return null;
        }
    }

    /**
     * 构建完整 "礼包列表"
     */
    public static String buildGiftListUrl() {
        // Uses the same trailing-slash resolution rule as the notice list and also returns null on
        // any failure.
        try {
            String origin = SdkCore.getInstance().getConfig().getBaseUrl();
            URL base = new URL(origin);
            URL full = new URL(base, "web/gift/lists");
            return full.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSendReqPath() {
        return sendReqPath;
    }


    public static String getMyOrderPath() {
        return myOrderPath;
    }

    public static String getNewServicePath() {
        return newServicePath;
    }

    public static String getReInitPath() {
        return reInitPath;
    }

    /**
     * 构建完整 "用户协议地址"
     */
    public static String buildAgreementUrl() {
        // agreementPath starts with a slash, so it replaces the base's entire path. A base of a
        // host plus /api/ resolves to that host plus /common/agreement, and ?appid= is then added
        // by string formatting.
        try {
            // 协议网页
            URL baseURL = new URL(SdkCore.getInstance().getConfig().getBaseUrl());
            String path = agreementPath;
            URL realURL = new URL(baseURL, path);
            String introPageUrl = realURL.toString();
            // %s formats the app id with String.valueOf, so a null id becomes the text null. The
            // id is not URL-encoded.
            String finalProtocolUrl = String.format("%s?appid=%s",
                    introPageUrl, SdkCore.getInstance().getConfig().getAppId());
            return finalProtocolUrl;
        } catch (Exception e) {
            // On failure this prints the stack trace and returns null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建完整 "隐私政策地址"
     */
    public static String buildPrivacyUrl() {
        try {
            // 协议网页
            URL baseURL = new URL(SdkCore.getInstance().getConfig().getBaseUrl());
            String path = privacyPath;
            URL realURL = new URL(baseURL, path);
            String introPageUrl = realURL.toString();
            String finalProtocolUrl = String.format("%s?appid=%s",
                    introPageUrl, SdkCore.getInstance().getConfig().getAppId());
            return finalProtocolUrl;
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the agreement builder, a failure here returns an empty string, so callers
            // that check only for null get an empty address.
            return "";
        }
    }

    /**
     * 构建完整 "玩家申诉"
     */
    public static String buildComplaintUrl() {
        // Resolves like the notice list, using the path web/complaint/apply. No app id is added.
        try {
            String origin = SdkCore.getInstance().getConfig().getBaseUrl();
            URL base = new URL(origin);
            URL full = new URL(base, "web/complaint/apply");
            return full.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPaymentCreatePath() {
        return paymentCreatePath;
    }

    public static String getPaymentPayPath() {
        return paymentPayPath;
    }

    public static String getUserCenterPath() {
        return userCenterPath;
    }

    public static String getMyVoucherPath() {
        return myVoucherPath;
    }

    public static String getMobileUnbindPath() {
        return mobileUnbindPath;
    }

    public static String getMobileBindCompatPath() {
        return mobileBindCompatPath;
    }

    public static String getMobileBindExtPath() {
        return mobileBindExtPath;
    }

    public static String getAccountBindPath() {
        return accountBindPath;
    }

    public static String getUserModPath() {
        return userModPath;
    }

    public static String getLogoutPath() {
        return logoutPath;
    }

    public static String getAddAccountPath() {
        return addAccountPath;
    }

    public static String getAccountRegPath() {
        return accountRegPath;
    }

    /**
     * Both this and getVerificationPath read the same verificationPath field.
     */
    public static String getVerificationPathAlias() {
        return verificationPath;
    }

    public static String getSendCodePath() {
        return sendCodePath;
    }

    public static String getCheckCodePath() {
        return checkCodePath;
    }

    public static String getUserRetUpPath() {
        return userRetUpPath;
    }

    public static String getOrderQueryPath() {
        return orderQueryPath;
    }

    public static String getScadaActivePath() {
        return scadaActivePath;
    }

    public static String getVisitorRegPath() {
        return visitorRegPath;
    }


}
