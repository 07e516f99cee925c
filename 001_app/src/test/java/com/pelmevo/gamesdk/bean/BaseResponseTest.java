/*
 * Parses server JSON through JsonUtils.gson into BaseResponse. Code 0 counts as success and
 * exposes its data through getResult, while another code such as 100 is a failure that keeps its
 * code and msg.
 */
package com.pelmevo.gamesdk.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import a.a.a.com.google.gson.reflect.TypeToken;

import com.pelmevo.gamesdk.utils.JsonUtils;

import org.junit.Test;

public class BaseResponseTest {

    @Test
    public void onlyCodeZeroIsSuccess() {
        BaseResponse<AuthCodeBean> ok = JsonUtils.gson.fromJson("{\"code\":0,\"msg\":\"ok\",\"data\":{\"authcode\":\"a1\"}}",
                new TypeToken<BaseResponse<AuthCodeBean>>() {
                }.getType());
        assertTrue(ok.isSuccess());
        assertEquals("a1", ok.getResult().getAuthcode());

        // The raw BaseResponse.class is enough here, since a response without data needs no
        // TypeToken.
        BaseResponse<Object> expired = JsonUtils.gson.fromJson("{\"code\":100,\"msg\":\"token过期\"}", BaseResponse.class);
        assertFalse(expired.isSuccess());
        assertEquals(100, expired.getCode());
        assertEquals("token过期", expired.getMessage());
    }
}
