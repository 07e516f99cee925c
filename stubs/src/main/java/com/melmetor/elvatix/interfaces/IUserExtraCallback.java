package com.melmetor.elvatix.interfaces;

/**
 * Stand-in for the merge-SDK host's IUserExtraCallback (not served by any registry): the plugin's
 * answer to submitted role data (106 synced, 105 not).
 */
public interface IUserExtraCallback {
    void onUserExtraCallback(int code);
}
