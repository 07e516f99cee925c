/*
 * Collects typed characters and renders them as a phone number in groups of three, four and four,
 * such as 138 1234 5678, using a separator that can be changed. append() adds to the raw buffer
 * and returns the formatted text, and reset() clears the buffer between inputs.
 */
package com.pelmevo.gamesdk.ui.widget.phone;

public class PhoneFormatter {

    public static char SPACE = ' ';
    public static char HYPHEN = '-';

    private final StringBuilder buffer = new StringBuilder();
    private char separator = SPACE;


    private String format(String charSequence) {

        StringBuilder sb = new StringBuilder();
        // Simple {xxx xxxx xxxx} format.
        if (!charSequence.isEmpty()) {

            for (int i = 0; i < charSequence.length(); i++) {
                // Separators already in the input survive only at indices 3 and 8 and are dropped
                // elsewhere. Tracing 13812345678: after 1381 the length is 4, so a separator goes
                // before the last digit, giving 138 1; at length 9 a second one is inserted,
                // ending as 138 1234 5678.
                if (i == 3 || i == 8 || charSequence.charAt(i) != separator) {
                    sb.append(charSequence.charAt(i));
                    boolean isBarPosition = sb.length() == 4 || sb.length() == 9;
                    boolean notSeparator = sb.charAt(sb.length() - 1) != separator;
                    if (isBarPosition && notSeparator) {
                        sb.insert(sb.length() - 1, separator);
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Append a character to the formatter
     */
    public String append(char charAt) {

        buffer.append(charAt);

        String text = buffer.toString();
        String format = format(text);

        // format returns an empty string only when nothing was kept, such as for a lone separator,
        // and the raw buffer is returned instead.
        if (format.length() > 0) {
            text = format;
        }

        return text;
    }


    /**
     * Reset the formatter
     */
    public void reset() {
        buffer.setLength(0);
    }


    /**
     * Get the separator of the phone number
     */
    public char getSeparator() {
        return separator;
    }

    /**
     * Set the separator of the phone number
     */
    public void setSeparator(char separator) {
        this.separator = separator;
    }
}
