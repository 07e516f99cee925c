package com.t.t.t.nn;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获取哈希字符串
 */
public final class HashUtils {

    /**
     * 十六进制下数字到字符的映射数组
     */
    public static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 使用 SHA-512加密
     *
     * @param data 原始字符串
     * @return 结果 hash字符串
     */
    public static String sha512(final String data) {
        return digestHex(data, "SHA-512");
    }

    /**
     * 使用 SHA-384加密
     *
     * @param data 原始字符串
     * @return 结果 hash字符串
     */
    public static String sha384(final String data) {
        return digestHex(data, "SHA-384");
    }

    /**
     * 使用 MD5加密
     *
     * @param data 原始字符串
     * @return 结果 hash字符串
     */
    public static String md5(final String data) {
        return digestHex(data, "MD5");
    }


    /**
     * 字节到数组
     *
     * @param data     数据
     * @param hashName hash 名字
     */
    public static byte[] digestBytes(final String data, final String hashName) {
        try {
            final MessageDigest digest = MessageDigest.getInstance(hashName);
            // getBytes() uses the platform default charset, so the same text can hash differently
            // where defaults differ.
            digest.update(data.getBytes());
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 使用 SHA-256加密
     *
     * @param data 原始字符串
     * @return 结果 hash字符串
     */
    public static String sha256(final String data) {
        return digestHex(data, "SHA-256");
    }

    /**
     * 使用 MD2加密
     *
     * @param data 原始字符串
     * @return 结果 hash字符串
     */
    public static String md2(final String data) {
        // Returns null when no installed provider offers MD2.
        return digestHex(data, "MD2");
    }

    /**
     * 摘要 十六进制表示
     *
     * @param data     数据
     * @param hashName hash 名字
     */
    public static String digestHex(final String data, final String hashName) {
        try {
            final MessageDigest digest = MessageDigest.getInstance(hashName);
            digest.update(data.getBytes());
            final byte[] bytes = digest.digest();
            final int i = bytes.length;
            // Two uppercase hex characters per digest byte, e.g. 64 characters for the 32-byte
            // SHA-256 digest.
            final char[] buf = new char[i * 2];
            for (int j = 0, k = 0; j < i; j++) {
                final byte a = bytes[j];
                // The mask drops the sign bits that >>> keeps after widening the byte to int. For
                // example, byte 0xAB yields 'A' then 'B'.
                buf[k++] = HEX_DIGITS[(a >>> 4) & 0xf];
                buf[k++] = HEX_DIGITS[a & 0xf];
            }
            return new String(buf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用 SHA-1加密
     *
     * @param data 原始字符串
     * @return 결과 hash字符串
     */
    public static String sha1(final String data) {
        return digestHex(data, "SHA-1");
    }
}
