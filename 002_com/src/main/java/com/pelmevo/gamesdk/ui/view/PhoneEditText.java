/*
 * EditText that groups a phone number as 3-4-4 with a separator, a space by default, while the
 * user types. One internal watcher strips separators and, once the first three digits pass
 * isValidPhonePrefix, inserts them before digit indices 3 and 7. It writes the result back with
 * setText and repositions the caret; other input is written back bare with a 999-character limit.
 * addTextChangedListener keeps a single external watcher, which gets all three callbacks first.
 * ignoreChange marks the watcher's own setText so that nested event is skipped.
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

    // 默认格式 3-4-4
    String formatTag = " ";

    private TextWatcher externalWatcher;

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

    /**
     * 限制输入框的输出长度
     */
    private void setChatNum(int chat_num) {
        InputFilter[] filters = {new InputFilter.LengthFilter(chat_num)};
        setFilters(filters);
    }

    private void initWatcher() {
        super.addTextChangedListener(new TextWatcher() {

            // Caret position predicted in beforeTextChanged and applied after rewriting.
            int cursor;
            // Index of a one-character removal, used to spot a deleted separator.
            int changeStart;
            boolean deleting = false;
            boolean adding = false;
            boolean ignoreChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if (externalWatcher != null) {
                    externalWatcher.beforeTextChanged(s, start, count, after);
                }
                if (!ignoreChange) {
                    deleting = false;
                }
                // Replacing exactly one character counts as a deletion unless after shows an
                // insertion.
                if (count == 1) {
                    changeStart = start;
                    deleting = true;
                }

                // One character inserted puts the caret after it, e.g. typing the fourth digit
                // into "138" gives start 3 and cursor 4.
                if (after == 1) {
                    adding = true;
                    deleting = false;
                    cursor = start + after;
                } else if (count == 1) {
                    adding = false;
                    cursor = start;
                }
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (externalWatcher != null) {
                    externalWatcher.onTextChanged(s, start, before, count);
                }
                // 对于与当前类的其他对象进行修改产生的事件进行处理
                if (ignoreChange) {
                    ignoreChange = false;
                    return;
                }
                // 以下是正常界面触发的事件流程
                if (s.length() <= 0) {
                    return;
                }
                // 得到去除连接符的号码
                String str = s.toString().replace(formatTag, "");
                // 判断手机号码前三位是否合法
                if (str.toString().length() >= 4 && isValidPhonePrefix(str.toString().substring(0, 3)) == true) {
                    StringBuffer buffer = new StringBuffer();
                    // In "138 1234 5678" the separators sit at 3 and 8 and are already gone from
                    // str, so removing bare index 2 or 6 drops the digit before the deleted
                    // separator.
                    if (deleting && (changeStart == 3 || changeStart == 8)) {
                        buffer.append(str);
                        if (changeStart == 3) {
                            buffer.deleteCharAt(2);
                        } else if (changeStart == 8) {
                            buffer.deleteCharAt(6);
                        }
                        str = buffer.toString();
                        buffer.setLength(0);
                    }

                    // E.g. 13812345678 becomes "138 1234 5678".
                    for (int i = 0; i < str.length(); i++) {
                        if (i != 3 && i != 7) {
                            buffer.append(str.charAt(i));
                        } else {
                            buffer.append(formatTag + str.charAt(i));
                        }
                    }
                    // Set before setText so the nested callback returns early.
                    ignoreChange = true;
                    setText(buffer);
                    // A digit that lands right after a separator (cursor 4 or 9) needs one more
                    // step, e.g. "138"+"4" becomes "138 4" with the caret at 5.
                    if ((cursor == 4 || cursor == 9) && adding) {
                        setSelection(cursor + 1);
                    } else if (deleting && cursor == 9) {
                        setSelection(cursor - 1);
                    } else if (deleting && (changeStart == 3 || changeStart == 8)) {
                        // The digit before the separator was removed, so the caret moves back over it.
                        setSelection(cursor - 1);
                    } else {
                        // Clamp so the caret never passes the end of the rewritten text.
                        if (cursor > buffer.length()) {
                            cursor = buffer.length();
                        }
                        setSelection(cursor);
                    }
                    // With a one-character tag, num is 13: eleven digits plus two separators;
                    // reaching it locks the length.
                    int num = formatTag.length() * 2 + 11;
                    if (buffer.length() == num) {
                        setChatNum(num);
                    }

                } else {
                    // The limit is raised first so the bare text is not cut when written back.
                    setChatNum(999);
                    ignoreChange = true;
                    setText(str);
                    // If the predicted caret is past the new end, it moves back one when that
                    // fits, otherwise to the end.
                    if (str.length() < cursor) {
                        if (str.length() >= cursor - 1) {
                            setSelection(cursor - 1);
                        } else {
                            cursor = str.length();
                            setSelection(cursor);
                        }
                    } else {
                        setSelection(cursor);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (externalWatcher != null) {
                    externalWatcher.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * 验证手机号码前缀是否合法
     */
    public static boolean isValidPhonePrefix(String phoneNum) {
        // matches() needs the whole input to fit the pattern, so callers pass exactly the first
        // three characters.
        String strPattern = "^((13[0-9])|(14[5|7])|(15([0,1,2,3,5,6,7,8,9]))|(18[0,1,2,3,5,6,7,8,9])|(17[0]))";
        Pattern pe = Pattern.compile(strPattern);
        Matcher match = pe.matcher(phoneNum);
        return match.matches();
    }

    /**
     * 设置自定义的TextWatcher体系
     */
    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // The internal watcher was registered through super; a later call here replaces the
        // earlier external watcher.
        this.externalWatcher = watcher;
    }

    /**
     * 获得格式
     */
    public String getFormatTag() {
        return formatTag;
    }

    /**
     * 获得没有连接符号的text
     */
    public String getPhoneText() {
        String phoneStr = getText().toString().replace(formatTag, "");
        return phoneStr;
    }

    /**
     * Sets the length limit before setText so the filter accepts the new text: 13 for full-length
     * text with a valid prefix, 999 when the prefix check fails; other valid-prefix lengths keep
     * the current limit. The watcher then formats the written text.
     */
    public final void setMeText(CharSequence str) {
        int num = 999;
        if (str.toString().length() >= 4 && isValidPhonePrefix(str.toString().substring(0, 3))) {
            num = formatTag.length() * 2 + 11;
            if (str.length() == num) {
                setChatNum(num);
            }
        } else {
            setChatNum(num);
        }


        setText(str);
    }

    /**
     * 设置连接符
     */
    public void setformatTag(String formatTag) {
        // Existing text is not reformatted.
        this.formatTag = formatTag;
    }


}
