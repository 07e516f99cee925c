package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's own copy of the protocol cipher that the SDK's AesUrlUtil uses: AES/ECB/PKCS5Padding,
 * key = the 16 bytes of MD5(key string, UTF-8), ciphertext as Base64 without line breaks.
 */
public final class AesCodec {
    private AesCodec() {
    }

    public static String encrypt(String text, String key) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when the text is not Base64 or was not made with this key. A space stands for a
     * '+' that a form decoder turned into one.
     */
    public static String decrypt(String base64, String key) {
        if (base64 == null || key == null) {
            return null;
        }
        try {
            byte[] data = Base64.getDecoder().decode(base64.trim().replace(' ', '+'));
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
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
