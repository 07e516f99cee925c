/*
 * EditText with only the XML-inflation constructor. It sets white text and a light grey hint, and
 * on API 26 and above it turns off autofill and replaces the IME options with the no-fullscreen
 * flag.
 */
package com.pelmevo.gamesdk.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class JJEditText extends EditText {

    public JJEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    public final void initStyle() {
        setTextColor(Color.WHITE);
        setHintTextColor(Color.parseColor("#CCCCCC"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
            setImeOptions(0x02000000); // IME_FLAG_NO_FULLSCREEN
        }
    }

}
