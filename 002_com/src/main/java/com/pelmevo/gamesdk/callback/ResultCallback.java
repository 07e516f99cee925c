/*
 * Reports a code, message and login type through onResult, and completion through onDone.
 */
package com.pelmevo.gamesdk.callback;

public interface ResultCallback extends BaseCallback{
    void onResult(int code, String msg, int loginType);
    void onDone();
}
