package com.melmetor.elvatix.com.google.gson;

/**
 * Stand-in for the gson copy that the merge-SDK host ships under its own package (not served by any
 * registry): hands on to gson.
 */
public class Gson {
    private final a.a.a.com.google.gson.Gson gson = new a.a.a.com.google.gson.Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
