package com.pelmevo.gamesdk.constants;

/**
 * The codes must stay distinct so onActivityResult can tell the callers apart.
 */
public final class RequestCodes {
    public static final int loginRequestCode=20;
    public static final int payRequestCode=22;
    public static final int permissionRequestCode=21;
    public static final int imageRequestCode=23;
}
