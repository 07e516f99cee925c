/*
 * Checks that AesUrlUtil and the server-side AesCodec encrypt and decrypt each other's output
 * under the same key, and that decrypting under a different key returns null. It also checks that
 * the keyless encryptRaw and decryptRaw use the configured app id as their key.
 */
package com.pelmevo.gamesdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import app.config.AppConfig;

import com.pelmevo.gamesdk.GameSdkImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AesCodec;

@RunWith(RobolectricTestRunner.class)
public class AesUrlUtilTest {

    @Test
    public void agreesWithTheServerAndFailsUnderAnotherKey() {
        String sealed = AesUrlUtil.encryptDecodedWithKey("13800138000", "1700000000");
        assertNotEquals("13800138000", sealed);
        assertEquals("13800138000", AesCodec.decrypt(sealed, "1700000000"));
        assertEquals("{\"uid\":7}", AesUrlUtil.decryptUrlWithKey(AesCodec.encrypt("{\"uid\":7}", "s3"), "s3"));
        // A key differing by one character already fails, giving null rather than garbled text.
        assertNull(AesUrlUtil.decryptUrlWithKey(sealed, "1700000001"));
    }

    @Test
    public void keylessFormsUseTheConfiguredAppId() {
        // A fresh AppConfig supplies the key, and the assertion below shows that its app id is
        // 1001.
        GameSdkImpl.getInstance().config = new AppConfig(RuntimeEnvironment.getApplication());
        String stored = AesUrlUtil.encryptRaw("secret pw");
        assertEquals(AesUrlUtil.encryptDecodedWithKey("secret pw", "1001"), stored);
        assertEquals("secret pw", AesUrlUtil.decryptRaw(stored));
    }
}
