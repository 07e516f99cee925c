/*
 * Reports a result as code, message and status, or a cancellation.
 */
package app.callback;

public interface ResultCallback extends BaseCallback {
    void onResult(int code,String message,int status);
    void onCancel();
}
