/*
 * Compound input field: inflates a layout holding an EditText, a clear button and a
 * password-visibility toggle, all looked up by resource name. A watcher on the EditText copies
 * each edit into text, refreshes the buttons through isPassInput, then forwards afterTextChanged
 * to an optional external watcher. Clearing empties the field and flows back through that watcher;
 * the toggle flips passwordVisible and refreshes directly. Password handling applies only after
 * setPassInput(true).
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;

public class JJEditTextLayout extends FrameLayout implements View.OnClickListener {

    private Context context;
    private EditText editText;
    // 清空输入的框
    private View clearButton;
    //明文按钮
    private ImageView passwordToggle;
    /**
     * Last text seen by the watcher; null until the first edit.
     */
    private String text;

    //是否处于输入明文或者秘文状态
    private boolean passwordVisible;
    //当前是否能输入秘文
    private boolean passInput;
    /**
     * Only afterTextChanged is forwarded to it.
     */
    private TextWatcher externalWatcher;

    public JJEditTextLayout(Context context) {
        this(context, null);
    }

    public JJEditTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JJEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates into this layout before the lookups below, which search the inflated children.
        inflate(context, ResourceUtil.getLayoutId(context, "trl_edittext_layout"), this);
        editText = (EditText) findViewById(ResourceUtil.getViewId(context, "et_input"));
        clearButton = findViewById(ResourceUtil.getViewId(context, "iv_clear_trl"));
        passwordToggle = (ImageView) findViewById(ResourceUtil.getViewId(context, "iv_openpassword_trl"));
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                text = s.toString();
                isPassInput();
                if (externalWatcher != null) {
                    externalWatcher.afterTextChanged(s);
                }
            }
        });

        clearButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);

        // Same autofill and keyboard settings as JJEditText, applied to the inner field.
        if (Build.VERSION.SDK_INT >= 26) {
            editText.setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO);
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
        }
    }


    /**
     * 根据参数判断是否处于输入明文或者秘文状态，来确定控件显示状态
     */
    private void isPassInput() {
        // Empty or null text hides the clear button; any text shows it.
        if (TextUtils.isEmpty(text)) {
            clearButton.setVisibility(GONE);
        } else {
            clearButton.setVisibility(VISIBLE);
        }
        //当前能否输入秘文
        if (passInput) {
            // The toggle follows the same empty rule, and Util.showPassword and the selected state
            // are reapplied from passwordVisible on every edit, so typing keeps the chosen
            // visibility.
            if (TextUtils.isEmpty(text)) {
                passwordToggle.setVisibility(GONE);
            } else {
                passwordToggle.setVisibility(VISIBLE);

            }
            //是否处于输入明文或者秘文状态
            Util.showPassword(editText, passwordVisible);
            // 单击密码按钮后，显示清晰密码或替换为密文密码
            passwordToggle.setSelected(passwordVisible);

        }

    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Reads the field directly, not the cached text.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String text) {
        editText.setHint(text);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == clearButton.getId()) {
            // 一键清空输入内容
            editText.setText("");
        } else if (viewId == passwordToggle.getId()) {
            // 切换密码可见状态
            passwordVisible = !passwordVisible;
            // Refresh now, since toggling changes no text and the watcher will not fire.
            isPassInput();
        }

    }

    /**
     * 设置是否为密码输入模式
     */
    public void setPassInput(boolean passInput) {
        this.passInput = passInput;
        // Buttons are not refreshed here; they update on the next edit or toggle click. Passing
        // false leaves the input type as it was.
        if (passInput) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    public boolean isPassInput2() {
        return passInput;
    }

    /**
     * 设置外部的输入监听器
     */
    public void setExternalWatcher(TextWatcher watcher) {
        externalWatcher = watcher;
    }


}
