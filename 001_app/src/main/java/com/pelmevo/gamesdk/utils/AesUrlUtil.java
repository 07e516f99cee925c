package com.pelmevo.gamesdk.utils;

import android.util.Base64;

import com.pelmevo.gamesdk.GameSdkImpl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol cipher, shared with the server: AES/ECB/PKCS5Padding with the 16 bytes of
 * MD5(key, UTF-8) as the key, the ciphertext as Base64 without line breaks. The keyed forms take
 * the key given (login secret, tts, auth code, SMS code); the others use the configured AppId.
 * Each form returns null when the text cannot be encrypted or decrypted, e.g. under a wrong key.
 */
public final class AesUrlUtil {

    public static String encryptRaw(String text) {
        return encrypt(text, appId());
    }

    public static String decryptRaw(String text) {
        return decrypt(text, appId());
    }

    public static String encryptUrl(String text) {
        return encrypt(text, appId());
    }

    public static String decryptUrl(String text) {
        return decrypt(text, appId());
    }

    public static String encryptUrlSecret(String text) {
        return encrypt(text, appId());
    }

    public static String decryptUrlSecret(String text) {
        return decrypt(text, appId());
    }

    public static String encryptDecodedWithKey(String text, String key) {
        return encrypt(text, key);
    }

    public static String decryptUrlWithKey(String text, String key) {
        return decrypt(text, key);
    }

    public static String decryptUserData(String text, String key) {
        return decrypt(text, key);
    }

    private static String appId() {
        return GameSdkImpl.getInstance().getConfig().getAppId();
    }

    private static String encrypt(String text, String key) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decrypt(String text, String key) {
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(md5, "AES"));
        return cipher;
    }
}
