/*
 * TextView that shows the SDK version prefixed with "v", e.g. version 2.1.0 shows as "v2.1.0". The
 * shorter constructors chain to the three-argument one, so every path sets this text.
 */
package com.pelmevo.gamesdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelmevo.gamesdk.GameSdkImpl;

/**
 * Description:显示SDK版本号
 */
public class VersionTextView extends TextView {

    public VersionTextView(Context context) {
        this(context, null);
    }

    public VersionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public VersionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        GameSdkImpl.getInstance();
        setText(String.format("v%s", GameSdkImpl.version));
    }

}
