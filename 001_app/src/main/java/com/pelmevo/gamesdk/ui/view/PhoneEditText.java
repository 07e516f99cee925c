/*
 * EditText that groups numbers as 3-4-4 digits with a separator, e.g. 13812345678 shows as "138
 * 1234 5678" with the default space. Every constructor registers one internal watcher. Its
 * beforeTextChanged records whether a character is being added or removed and where the caret
 * goes. Its onTextChanged strips the separators, reinserts them and restores the caret. Text whose
 * first three characters fail isValidPhonePrefix is shown without separators and with the length
 * cap lifted.
 */
package com.pelmevo.gamesdk.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneEditText extends EditText {
    public TextWatcher externalWatcher;
    public boolean ignoreChange;
    public String formatTag = " ";
    public int changeStart;
    public boolean deleting = false;
    public boolean adding = false;

    public int cursor;

    public PhoneEditText(Context context) {
        super(context);
        initWatcher();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWatcher();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWatcher();
    }

    private void setMaxLength(int number) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
    }

    /**
     * Overridden so only the internal watcher is attached to the view. The last watcher passed in
     * is stored and called from the internal one, replacing any earlier watcher.
     */
    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        externalWatcher = watcher;
    }

    public static void applyMaxLength(PhoneEditText editText, int maxLen) {
        editText.setMaxLength(maxLen);
    }


    public String getFormatTag() {
        return formatTag;
    }

    /**
     * Strips every occurrence of the current formatTag, so changing the tag after formatting
     * leaves the old separators in the text.
     */
    public String getPhoneText() {
        return getText().toString().replace(formatTag, "");
    }

    public final void setPhoneText(CharSequence editString) {

        // With the default tag, num becomes 1*2+11 = 13. That cap is applied only when the text
        // already has exactly 13 characters; other text gets 999.
        int num = 999;
        if (editString.toString().length() >= 4 &&
                isValidPhonePrefix(editString.toString().substring(0, 3))) {

            // 11位号码加上两处分隔符
            num = formatTag.length() * 2 + 11;
            if (editString.length() == num) {
                setMaxLength(num);
            }
        } else {
            setMaxLength(num);
        }
        setText(editString);
    }

    public void setformatTag(String formatTag) {
        this.formatTag = formatTag;
    }

    public final void initWatcher() {

        super.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (externalWatcher != null) {
                    externalWatcher.afterTextChanged(s);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (externalWatcher != null) {
                    externalWatcher.beforeTextChanged(s, start, count, after);
                }

                if (!ignoreChange) {
                    deleting = false;
                }
                //此处是标志在删除
                if (count == 1) {
                    changeStart = start;
                    deleting = true;
                }
                //此处是标志在添加
                if (after == 1) {
                    adding = true;
                    deleting = false;
                    //此处是光标的位置
                    cursor = start + after;
                } else if (count == 1) {
                    adding = false;
                    //此处是光标的位置
                    cursor = start;
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int num = 0;
                if (externalWatcher != null) {
                    externalWatcher.onTextChanged(s, start, before, count);
                }


                // The external watcher has already been called, so it sees both the user's edit
                // and the reformatted text set below.
                if (ignoreChange) {
                    ignoreChange = false;
                    return;
                }

                if (s.length() <= 0) {
                    return;
                }

                String editString = s.toString().replace(formatTag, "");


                //增加 非法手机号码逻辑，进行editText无限制模式
                if (editString.toString().length() < 4 ||
                        !isValidPhonePrefix(editString.substring(0, 3))) {
                    applyMaxLength(PhoneEditText.this, 999);
                    ignoreChange = true;
                    setText(editString);
                    if (editString.length() < cursor) {
                        if (editString.length() < cursor - 1) {
                            cursor = editString.length();
                            setSelection(cursor);
                            return;
                        }
                        setSelection(cursor - 1);
                    } else {
                        setSelection(cursor);
                    }
                    return;
                }


                StringBuffer sb = new StringBuffer();

                if (deleting) {
                    // With the default tag, positions 3 and 8 are the separators. Backspacing the
                    // one at 3 also removes the digit before it, so "13812345678" loses index 2
                    // and becomes "1312345678". Backspacing the one at 8 removes raw index 6,
                    // giving "1381235678".
                    if (changeStart == 3 || changeStart == 8) {
                        sb.append(editString);
                        if (changeStart == 3) {
                            sb.deleteCharAt(2);
                        } else if (changeStart == 8) {
                            sb.deleteCharAt(6);
                        }
                        editString = sb.toString();
                        sb.setLength(0);
                    }
                }

                for (int i = 0; i < editString.length(); i++) {
                    if (i == 3 || i == 7) {
                        sb.append(formatTag + editString.charAt(i));
                    } else {
                        sb.append(editString.charAt(i));
                    }
                }

                ignoreChange = true;
                setText(sb);
                //这里是实现光标测位
                int selection;
                // Typing the 4th or 8th digit leaves cursor at 4 or 9, before the separator just
                // inserted. The extra step puts the caret after the new digit, e.g. "138" plus '1'
                // gives "138 1" with the caret at 5.
                if ((cursor == 4 || cursor == 9) && adding) {
                    //添加
                    selection = cursor + 1;
                } else if (deleting && cursor == 9) {
                    //删除
                    selection = cursor - 1;
                } else if (deleting && (changeStart == 3 || changeStart == 8)) {
                    // The digit before the separator was removed, so the caret moves back over it.
                    selection = cursor - 1;
                } else {
                    if (cursor > sb.length()) {
                        cursor = sb.length();
                    }
                    selection = cursor;
                }
                setSelection(selection);
                // At exactly 13 characters with the default tag, the cap blocks further input. It
                // stays until the invalid-prefix branch resets it to 999.
                num = formatTag.length() * 2 + 11;
                if (sb.length() == num) {
                    applyMaxLength(PhoneEditText.this, num);
                }

            }
        });

    }

    /**
     * 验证手机号段是否合法
     */
    public static boolean isValidPhonePrefix(String prefix) {
        // matches() requires the whole three-character prefix to fit one alternative: "138" passes
        // and "160" fails.
        String regExp = "^((13[0-9])|(14[5|7])|(15([0,1,2,3,5,6,7,8,9]))|(18[0,1,2,3,5,6,7,8,9])|(17[0]))";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(prefix);
        return m.matches();
    }
}
