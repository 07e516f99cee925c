/*
 * Four consecutive status constants, 20 through 23, in a final class.
 */
package app.config2;

public final class ResultCodes {
    public static final int statusStart=20;
    public static final int statusDone=21;
    public static final int statusPending=22;
    public static final int statusCancel=23;
}
