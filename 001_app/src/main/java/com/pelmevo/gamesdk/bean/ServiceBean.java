/*
 * One customer-service entry of four read-only strings set by parsing; the type and url fields
 * select how the entry's content is acted on.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/**
 * 客服信息(common/new_service)
 */
public class ServiceBean implements Serializable {
    private String name;
    private String content;
    /**
     * "mobile" 为电话号码
     */
    private String type;
    /**
     * 为空时复制content，否则打开此链接
     */
    private String url;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
