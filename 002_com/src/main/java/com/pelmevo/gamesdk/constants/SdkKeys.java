package com.pelmevo.gamesdk.constants;

/**
 * Every field is a mutable static; renaming a prefs name or key loses values stored under the old
 * one.
 */
public class SdkKeys {
    public static String fcmChannel = "fcm";


    /**
     * 用于本地储存使用
     */
    public static String userPrefsName = "jjyx_user";

    public static String codeKey = "code";

    public static String userUidKey = "user_uid";

    public static String orderIdKey = "orderid";

    public static boolean logEnabled = true;

    /**
     * 本地数据tokenkey
     */
    public static String tokenKey = "token";
}
