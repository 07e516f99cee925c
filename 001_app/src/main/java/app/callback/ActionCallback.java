/*
 * Adds one argument-free onAction hook to the inherited start and finish pair.
 */
package app.callback;

public interface ActionCallback extends BaseCallback {
    void onAction();
}
