package com.melmetor.elvatix.interfaces;

import com.melmetor.elvatix.bean.UToken;

/**
 * Stand-in for the merge-SDK host's IRealNameCallback (not served by any registry): the plugin's
 * real-name answer (111 with the user token, -111 with null).
 */
public interface IRealNameCallback {
    void onRealNameCallback(int code, UToken uToken);
}
