/*
 * Reformats an editable phone number after each edit and keeps the cursor next to the same digit.
 * afterTextChanged rebuilds the text through formatPhone and places the cursor by counting the
 * non-separator characters before it. It then replaces the whole text while selfChanging is set,
 * so its own edit is ignored. Finally it passes the callback the number with separators stripped
 * and the result of an 11-digit check.
 */
package com.pelmevo.gamesdk.ui.widget.phone;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.regex.Pattern;

import text.format.FormatCallback;
import text.format.GroupingFormatter;

public class PhoneTextWatcher implements TextWatcher {

    private final static String TAG = "Phone_TextWatcher";

    private final GroupingFormatter formatter;
    /**
     * While set, afterTextChanged leaves the text alone; the flag clears itself on the first
     * change that leaves the field empty.
     */
    private boolean skipNext;
    /**
     * True only while afterTextChanged replaces the text, so the nested watcher calls triggered by
     * that replace return at once.
     */
    private boolean selfChanging = false;
    private FormatCallback callback;

    /**
     * Constructor for PhoneTextWatcher
     */
    public PhoneTextWatcher() {
        this(GroupingFormatter.SPACE_CHAR);
    }

    public PhoneTextWatcher(char separator) {
        formatter = new GroupingFormatter();
        formatter.setSeparator(separator);
        formatter.clear();
    }


    private void suppressNext() {
        skipNext = true;
        formatter.clear();
    }


    /**
     * Returns true as soon as any character in [start, start + count) fails
     * PhoneNumberUtils.isNonSeparator.
     */
    private boolean hasNonSeparator(CharSequence s, int start, int count) {
        // A count of zero checks nothing and returns false.
        int end = start + count;
        for (int i = start; i < end; i++) {
            if (!PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {

        if (skipNext) {
            skipNext = s.length() != 0;
            return;
        }

        if (selfChanging) {
            return;
        }

        final int newSelection = Selection.getSelectionEnd(s);

        final boolean atEnd = (newSelection == s.length());
        String newFormatted = formatPhone(s);
        final String newString = newFormatted;

        // an unchanged text keeps the current cursor position
        int estimatedPos = newSelection;
        if (!newString.equals(s.toString())) {
            if (!atEnd) {
                // For example, with four digits before the cursor in the edited text, the walk
                // below stops just after the fourth non-separator of the new text, whatever
                // separators were added or removed before it.
                int countDigits = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (i >= newSelection) {
                        break;
                    }
                    if (PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                        countDigits++;
                    }
                }

                int pos = 0;
                // If the new text has fewer digits than were counted, the cursor goes to its end.
                estimatedPos = newString.length();
                while (pos < newString.length()) {
                    if (countDigits == 0) {
                        estimatedPos = pos;
                        break;
                    }
                    if (PhoneNumberUtils.isNonSeparator(newString.charAt(pos))) {
                        countDigits--;
                    }
                    pos++;
                }
            } else {
                // An edit at the end keeps the cursor at the end of the new text.
                estimatedPos = newString.length();
            }
        }


        // Moves the cursor left past separators directly before it, never below position 1, so it
        // sits right after a digit.
        if (!atEnd) {
            if ((estimatedPos - 1) > 0) {
                while (!PhoneNumberUtils.isNonSeparator(newString.charAt(estimatedPos - 1))) {
                    estimatedPos--;
                    if ((estimatedPos - 1) <= 0) {
                        break;
                    }
                }
            }
        }

        try {
            if (newString != null) {
                selfChanging = true;

                // Replacing the whole range updates the Editable the view shows, and the cursor is
                // then placed at the position computed above.
                s.replace(0, s.length(), newString, 0, newString.length());
                selfChanging = false;
                Selection.setSelection(s, estimatedPos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //回调手机号及手机号的合法性
        if (callback != null) {
            // Only the formatter's own separator is removed, so 138 1234 5678 becomes 13812345678,
            // which passes isValidPhone.
            String number = stripSeparators(s);
            callback.onFormatted(number, isValidPhone(number));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

        if (selfChanging) {
            return;
        }

        if (skipNext) {
            return;
        }
    }

    public String formatPhone(CharSequence in) {

        // Clearing first makes each call format from scratch, so the result depends only on the
        // input.
        formatter.clear();
        final int len = in.length();
        String newText = "";
        char nextPhoneChar = 0;
        // Each non-separator is held back one step and appended when the next one arrives. The
        // final one is appended after the loop, so all go in order, and the formatter's last
        // returned value is the result.
        for (int i = 0; i < len; i++) {
            final char atI = in.charAt(i);
            if (PhoneNumberUtils.isNonSeparator(atI)) {
                if (nextPhoneChar != 0) {
                    newText = formatter.appendAndFormat(nextPhoneChar);
                }
                nextPhoneChar = atI;
            }
        }

        // Append the last character
        if (nextPhoneChar != 0) {
            newText = formatter.appendAndFormat(nextPhoneChar);
        }
        // Trimming removes separator spaces left at either end, and input with no non-separator
        // characters gives an empty string.
        newText = newText.trim();
        return (!TextUtils.isEmpty(newText)) ? newText : "";
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (selfChanging) {
            return;
        }

        if (skipNext) {
            return;
        }

    }

    /**
     * Strip the phone number of the separators
     */
    public String stripSeparators(final CharSequence phoneNumber) {
        final String sep = String.valueOf(formatter.getSeparator());
        return phoneNumber.toString().replace(sep, "");
    }


    public void setCallback(FormatCallback callback) {
        this.callback = callback;
    }

    /**
     * 验证手机号码合法性
     *
     * @param phoneNum 手机号码
     * @return 合法返回true，非法返回false
     */
    public boolean isValidPhone(String phoneNum) {
        // Matches exactly eleven digits; any separator, plus sign or other length fails.
        return Pattern.matches("\\d{11}", phoneNum);
    }
}
