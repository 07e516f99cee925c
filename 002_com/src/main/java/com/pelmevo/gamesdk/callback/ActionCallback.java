/*
 * Adds an onAction signal to the failure and cancel callbacks inherited from BaseCallback.
 */
package com.pelmevo.gamesdk.callback;

public interface ActionCallback extends BaseCallback {
    /**
     * 需要执行一个动作时的回调
     */
    void onAction();
}
