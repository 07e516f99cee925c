/*
 * Start and finish hooks shared by the callback interfaces that extend it.
 */
package app.callback;

public interface BaseCallback {
    void onStart();

    void onFinish();
}
