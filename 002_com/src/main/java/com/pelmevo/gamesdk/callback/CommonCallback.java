package com.pelmevo.gamesdk.callback;

/**
 * Declares no methods of its own; it only groups LoginCallback under BaseCallback.
 */
public interface CommonCallback extends BaseCallback {

}
