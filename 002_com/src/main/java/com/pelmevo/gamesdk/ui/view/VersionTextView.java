/*
 * TextView that shows a fixed version label, "v" plus a hard-coded string. The constructor sets it
 * after super has applied the layout's attributes, so it replaces any android:text.
 */
package com.pelmevo.gamesdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 在布局中，直接使用标签进行传值，不用在初始化的时候再调用
 */
public class VersionTextView extends TextView {

    public VersionTextView(Context context) {
        this(context,null);
    }

    public VersionTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VersionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(String.format("v%s", "7.1.4"));
    }
}
