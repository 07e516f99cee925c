package app.callback;

/**
 * Declares no methods of its own; it only groups UserCallback under BaseCallback.
 */
public interface RegisterCallback extends BaseCallback {

}
