/*
 * EditText with white text and light grey hint that, on API 26 and above, opts out of autofill and
 * stops the keyboard going fullscreen.
 */
package com.pelmevo.gamesdk.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class JJEditText extends EditText {

    /**
     * Only the XML-inflation constructor exists, so it is created from layouts.
     */
    public JJEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    private void initStyle() {
        setTextColor(Color.WHITE);
        setHintTextColor(Color.parseColor("#CCCCCC"));
        if (Build.VERSION.SDK_INT >= 26) {
            setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO);
            setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
        }
    }

}
