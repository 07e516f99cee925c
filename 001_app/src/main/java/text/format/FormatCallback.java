/*
 * Callback receiving formatted text and whether it is valid.
 */
package text.format;

/**
 * 格式化回调
 */
public abstract class FormatCallback {
    public abstract void onFormatted(String formattedText, boolean isValid);
}
