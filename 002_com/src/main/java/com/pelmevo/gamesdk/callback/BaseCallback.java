/*
 * Shared failure and cancel callbacks that most of this package's callback interfaces extend.
 */
package com.pelmevo.gamesdk.callback;

public interface BaseCallback {
    /**
     * 用户操作失败的回调
     */
    void onFailure();

    /**
     * 用户取消当前操作的回调
     */
    void onCancel();
}
