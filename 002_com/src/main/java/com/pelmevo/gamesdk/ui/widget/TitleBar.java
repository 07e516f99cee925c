/*
 * A compound title bar that inflates its layout into itself and exposes setters for the title text
 * and the back control's click listener. All constructors funnel into the three-argument one, so
 * inflation and view lookups happen once per instance.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmevo.gamesdk.ui.view.JJTextView;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class TitleBar extends LinearLayout {
    private JJTextView titleView;
    private View backView;
    private Context context;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The inflated layout must contain both ids looked up below, because the setters call
        // methods on the found views directly.
        inflate(context,  ResourceUtil.getLayoutId(context, "trl_include_title"), this);
        titleView =findViewById( ResourceUtil.getViewId(context, "tv_title_trl"));
        backView = findViewById( ResourceUtil.getViewId(context, "rl_back_jjyx"));
    }
    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setbackOnClickListener(OnClickListener listener){
        backView.setOnClickListener(listener);
    }
}
