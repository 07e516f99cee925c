/*
 * Compound input field that inflates an EditText with a clear button and a password-visibility
 * toggle, and keeps both buttons in step with the text. Every edit caches the text, runs
 * updateButtons, then passes afterTextChanged on to an optional external watcher. A click either
 * empties the field, which runs the watcher again and hides the buttons, or flips passwordVisible
 * and reapplies masking. The toggle and masking only take effect when passInput is set.
 */
package com.pelmevo.gamesdk.ui.view;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.utils.ResourceIds;

import app.ui2.SimpleTextWatcher;

public class JJEditTextLayout extends FrameLayout implements View.OnClickListener {
    public EditText editText;
    // 初始时为false，表示不可见
    public boolean passwordVisible;
    public View clearButton;
    public ImageView passwordToggle;
    public Context context;
    public String text;
    /**
     * 是否需要密码样式
     */
    public boolean passInput;
    /**
     * Only afterTextChanged is forwarded to this watcher; its other two callbacks are never
     * called.
     */
    public TextWatcher externalWatcher;

    public JJEditTextLayout(Context context) {
        this(context, null);
    }

    public JJEditTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JJEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as root attaches the inflated views to this layout and returns it, so the
        // lookups below search its children.
        View inflate = inflate(context, ResourceIds.getLayoutResId(context, "trl_edittext_layout"), this);
        editText = inflate.findViewById(ResourceIds.getIdResId(this.context, "et_input"));
        clearButton = inflate.findViewById(ResourceIds.getIdResId(this.context, "iv_clear_trl"));
        passwordToggle = inflate.findViewById(ResourceIds.getIdResId(this.context, "iv_openpassword_trl"));
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Cached before updateButtons, which reads this field, not the EditText. The field
                // stays null until the first edit.
                text = s.toString();
                updateButtons();
                if (getTextWatcher() != null){
                    getTextWatcher().afterTextChanged(s);
                }
            }
        });
        // Both buttons share this listener, and onClick tells them apart by view id, so their ids
        // must differ.
        clearButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
            editText.setImeOptions(0x02000000); // IME_FLAG_NO_FULLSCREEN
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Reads the EditText directly, unlike updateButtons, which uses the cached text field.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public boolean isPassInput() {
        return passInput;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == clearButton.getId()) {
            editText.setText("");
        } else if (id == passwordToggle.getId()) {
            passwordVisible = !passwordVisible;
            updateButtons();
        }
    }

    public void setHint(String hint) {
        editText.setHint(
                hint
        );
    }


    /**
     * Visible-password text type is the base. Masking is applied in updateButtons from
     * passwordVisible, which only runs on the next edit or toggle click.
     */
    public void setPassInput(boolean passInput) {
        this.passInput = passInput;
        // Passing false only clears the flag; an input type set by an earlier true call is kept.
        if (passInput){
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setText(String s) {
        editText.setText(s);
    }

    public final void updateButtons() {
        // TextUtils.isEmpty treats null and an empty string alike, so an empty field hides the
        // clear button and, with passInput, the toggle.
        if (TextUtils.isEmpty(text)) {
            clearButton.setVisibility(GONE);
        } else {
            clearButton.setVisibility(VISIBLE);
        }
        if (passInput) {
            if (TextUtils.isEmpty(text)) {
                passwordToggle.setVisibility(GONE);
            } else {
                passwordToggle.setVisibility(VISIBLE);
            }
            // 设置密码的可见性
            Util.showPassword(editText, passwordVisible);
            passwordToggle.setSelected(passwordVisible);
        }
    }

    /**
     * Only ASCII letters and digits pass; an accented letter or a full-width digit returns false.
     */
    public final boolean isAlphanumeric(char ch) {
        // 判断是否是字母或数字
        return (ch >= 'a' && ch <= 'z') ||
                (ch >= 'A' && ch <= 'Z') ||
                (ch >= '0' && ch <= '9');
    }

    /**
     * Only one external watcher is kept; a later call replaces it and null removes it.
     */
    public void setExternalWatcher(TextWatcher externalWatcher) {
        this.externalWatcher = externalWatcher;
    }

    private TextWatcher getTextWatcher() {
        return externalWatcher;
    }
}
