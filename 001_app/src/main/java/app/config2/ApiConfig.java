/*
 * Holds the server endpoint paths, a few full web URLs built from the SDK server URL in
 * GameSdkImpl's config, permission request codes and some static timestamps. The path fields are
 * public and non-final, so each getter returns whatever the field holds at call time, and a
 * reassignment anywhere affects every later caller. The URL builders resolve a path against the
 * configured server URL with java.net.URL and fall back to an empty string or to null when that
 * fails.
 */
package app.config2;

import com.pelmevo.gamesdk.GameSdkImpl;

import java.net.URL;

public class ApiConfig {
    public static byte[] encodedBytes = {46, 49, 55, 49, 55, 118, 118, 46, 99, 111, 109};
    public static String getAccountRegPath() {
        return ApiConfig.accountRegPath;
    }

    public static String getNewServicePath() {
        return ApiConfig.newServicePath;
    }

    public static String getAccountBindPath() {
        return ApiConfig.accountBindPath;
    }

    public static String getRefreshTokenPath() {
        return ApiConfig.refreshTokenPath;
    }

    public static String getMobileLoginPath() {
        return ApiConfig.mobileLoginPath;
    }

    public static String getLoginPath() {
        return ApiConfig.loginPath;
    }

    public static String getNewMobileRegPath() {
        return ApiConfig.newMobileRegPath;
    }

    public static String getReInitPath() {
        return ApiConfig.reInitPath;
    }

    public static String getSendCodePath() {
        return ApiConfig.sendCodePath;
    }

    public static String getVisitorRegPath() {
        return ApiConfig.visitorRegPath;
    }

    /**
     * Starts with a slash, so resolving it against the server URL replaces that URL's whole path:
     * a server URL ending in /api/ still yields /common/agreement at the host root.
     */
    public static String agreementPath="/common/agreement";

    public static String privacyPath="/common/privacy";

    /**
     * Resolves privacyPath against the server URL and appends the app id as an appid query; any
     * exception, including a malformed server URL or a NullPointerException from the config chain,
     * is printed and an empty string is returned.
     */
    public static String getPrivacyUrl() {
        try {
            URL mSdkDomainUri=new URL(GameSdkImpl.getInstance().getConfig().getSdkServerUrl());
            URL url=new URL(mSdkDomainUri,privacyPath);
            // The app id is inserted as is, without URL encoding; with app id 1001 the result ends
            // in /common/privacy?appid=1001.
            return String.format("%s?appid=%s",url.toString(),GameSdkImpl.getInstance().getConfig().getAppId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Built the same way as getPrivacyUrl, but on failure this returns null rather than an empty
     * string, so callers must check for null.
     */
    public static String getAgreementUrl() {
        try {
            URL mSdkDomainUri=new URL(GameSdkImpl.getInstance().getConfig().getSdkServerUrl());
            URL url=new URL(mSdkDomainUri,agreementPath);
            return String.format("%s?appid=%s",url.toString(),GameSdkImpl.getInstance().getConfig().getAppId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getBugDataPath() {
        return bugDataPath;
    }

    public static String getPayPath() {
        return payPath;
    }

    public static String getUserCenterPath() {
        return userCenterPath;
    }

    public static String getCreatePaymentPath() {
        return createPaymentPath;
    }


    public static String getMyVoucherPath() {
        return myVoucherPath;
    }

    public static String getMyOrderPath() {
        return myOrderPath;
    }

    public static String getGameDataPath() {
        return gameDataPath;
    }

    public static String getOrderQueryPath() {
        return orderQueryPath;
    }

    public static String getSendReqPath() {
        return sendReqPath;
    }

    public static String getAddAccountPath() {
        return addAccountPath;
    }

    public static String getMobileBindPath() {
        return mobileBindPath;
    }

    public static String getMobileUnbindPath() {
        return mobileUnbindPath;
    }

    public static String getVerificationPath() {
        return verificationPath;
    }

    public static String getModUserPath() {
        return modUserPath;
    }

    public static String getLogoutPath() {
        return logoutPath;
    }

    public static String getCancelActPath() {
        return cancelActPath;
    }

    public static String getRetUserPath() {
        return retUserPath;
    }

    public static String getRetUpPath() {
        return retUpPath;
    }

    public static String bugDataPath="/scada/bugData";
    /**
     * The path has no leading slash, so it keeps the server URL's directory: a server URL ending
     * in /api/ gives /api/web/sdk_notice/news_list, while one ending in /api with no trailing
     * slash loses that last segment and gives /web/sdk_notice/news_list.
     */
    public static String getNewsListUrl() {
        try {
            String sdkServerUrl=GameSdkImpl.getInstance().getConfig().getSdkServerUrl();
            URL domainUri=new URL(sdkServerUrl);
            URL url=new URL(domainUri,"web/sdk_notice/news_list");
            return url.toString();
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Uses the same relative resolution and silent null fallback as getNewsListUrl.
     */
    public static String getChatUrl() {
        try {
            String sdkServerUrl=GameSdkImpl.getInstance().getConfig().getSdkServerUrl();
            URL domainUri=new URL(sdkServerUrl);
            URL url=new URL(domainUri,"chat/open_chat");
            return url.toString();
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Uses the same relative resolution and silent null fallback as getNewsListUrl.
     */
    public static String getComplaintUrl() {
        try {
            String sdkServerUrl=GameSdkImpl.getInstance().getConfig().getSdkServerUrl();
            URL domainUri=new URL(sdkServerUrl);
            URL url=new URL(domainUri,"web/complaint/apply");
            return url.toString();
        } catch (Exception e) {

        }

        return null;
    }

   /**
    * Four consecutive request codes, each distinct, so a receiver comparing codes can tell these
    * four requests apart.
    */
   public static final int permissionRequestCode=103949;
    public static final int phoneRequestCode=103950;

    public static final int cameraRequestCode=103951;

    public static final int storageRequestCode=103952;

    public static String scadaActivePath="/scada/active";

    //重新初始化
    public static String reInitPath="/user/reInit";

    //手机验证码的发送
    public static String sendCodePath="/code/sendcode";

    public static String sendReqPath="/oauth2/sendReq";

    //用户游客注册接口
    public static String visitorRegPath="/oauth2/visitorReg";

    //用户登录接口
    public static String loginPath="/oauth2/login";

    //手机登录
    public static String mobileLoginPath="/oauth2/mobile_login";
    //账号注册
    public static String accountRegPath="/oauth2/accountReg";

    //手机注册接口
    public static String newMobileRegPath="/oauth2/new_mobileReg";

    //刷新token接口
    public static String refreshTokenPath="/oauth2/refresh_token";

    //客服中心
    public static String newServicePath="/common/new_service";

    public static String retUpPath="/user/retUp";

    //帐号绑定
    public static String accountBindPath="/oauth2/accountBind";
    //手机绑定
    public static  String mobileBindPath="/oauth2/mobileBind";
    //手机解绑
    public static  String mobileUnbindPath="/oauth2/mobileUnbind";

    //支付相关
    public static  String createPaymentPath="/payment/create";
    public static  String payPath="/payment/pay";


    //用户中心相关
    public static String userCenterPath="/user/userCenter";
    public static String myVoucherPath="/voucher/myVoucher";
    public static String myOrderPath="/payment/myOrder";
    public static String modUserPath="/user/mod";
    public static String verificationPath="/user/verification";
    public static String logoutPath="/oauth2/logout";


    //数据上报
    public static String gameDataPath="/scada/gameDatav2";

    //订单查询
    public static String orderQueryPath="/payment/orderQuery";

    //添加账号接口
    public static String addAccountPath="/oauth2/addSacount";

    public static  String cancelActPath = "/user/actCannel";

    public static  String retUserPath = "/user/retUser";

    public static  String loginMenuPath = "/oauth2/login_show_menu";

    //用来上次设置 不再提醒的时间
    public static final String disableNotificationsTimeKey = "DisableNotificationsTime";

    /**
     * These static longs start at 0 until assigned, and being static they are shared by every user
     * of the class in the process.
     */
    public static long disableStartTimeA;
    public static long disableStartTimeB;
    public static long cancelCodeSentAt;

    public static long phoneCodeSentAt;
}
