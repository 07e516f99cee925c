/*
 * Reports an operation's outcome as either a result string or an error message.
 */
package com.pelmevo.gamesdk.api;

public interface TextCallback {

    void onSuccess(String result);

    void onError(String errorMessage);
}
