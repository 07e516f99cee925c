package com.pelmevo.gamesdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The bound mobile shown on the bind, unbind and delete-account pages hides its middle digits.
 */
public class MaskUtilTest {

    @Test
    public void hidesTheMiddleOfAMobile() {
        assertEquals("138******5678", MaskUtil.maskMobile("13812345678"));
        assertEquals("", MaskUtil.maskMobile(null));
    }
}
