package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/**
 * 接口返回的统一外层: {"code": int, "msg": String, "data": T}
 */
public class BaseResponse<T> implements Serializable {
    /**
     * 0 成功; 100 token过期; 101 强制下线; 300 支付前需绑定
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getResult() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
