/*
 * Shared string keys and flags; debugMode, read by RetryWithDelay to print stack traces, defaults
 * to true.
 */
package app.config2;

public class SdkKeys {
    public  static String userUidKey="user_uid";
    public static boolean debugMode=true;

    public static String codeKey="code";

    public static String tokenKey="token";

    public static String userStoreKey="jjyx_user";

    public static String pushChannel="fcm";

    public static String orderIdKey="orderid";
}
