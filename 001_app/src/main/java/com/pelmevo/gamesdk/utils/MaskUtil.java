package com.pelmevo.gamesdk.utils;

/**
 * Hides the middle of a bound mobile number before it is shown.
 */
public final class MaskUtil {

    /**
     * Masks the four digits after the first three of an 11-digit number the way the unbind page
     * does, e.g. "13812345678" as "138******5678"; other text is returned as it is, null as "".
     */
    public static String maskMobile(String mobile) {
        return mobile == null ? "" : mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1******$2");
    }
}
