/*
 * Adds one argument-free onTask hook to the start and finish pair.
 */
package app.callback;

public interface TaskCallback extends BaseCallback {

    void onTask();

}
