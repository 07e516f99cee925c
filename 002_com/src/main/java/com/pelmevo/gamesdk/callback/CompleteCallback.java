/*
 * Signals that an operation completed, alongside BaseCallback's failure and cancel outcomes.
 */
package com.pelmevo.gamesdk.callback;

public interface CompleteCallback extends BaseCallback {
    /**
     * 完成操作的回调
     */
    void onComplete();
}
