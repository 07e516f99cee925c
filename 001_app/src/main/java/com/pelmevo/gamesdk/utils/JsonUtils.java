package com.pelmevo.gamesdk.utils;

import a.a.a.com.google.gson.Gson;

/**
 * The SDK's shared Gson.
 */
public final class JsonUtils {
    public static final Gson gson = new Gson();
}
