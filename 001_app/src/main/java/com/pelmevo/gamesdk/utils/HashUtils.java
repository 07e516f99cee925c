/*
 * Turns a string into its MD5 digest in lower-case hex; a null string fails with
 * NullPointerException.
 */
package com.pelmevo.gamesdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public final class HashUtils {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex characters, e.g. "" gives
     * "d41d8cd98f00b204e9800998ecf8427e".
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255, so each byte prints as two hex digits, e.g. -44 becomes
                // 212, printed d4.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must offer MD5, so this unchecked rethrow is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
