/*
 * A LinearLayout sized from the system status bar height. In mode 0 it measures itself to full
 * width and exactly the status-bar height; in mode 1 it measures normally and uses that height as
 * top padding.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StatusBarPaddingLayout extends LinearLayout {

    // 类型
    // 0 高度等于状态栏高度 1 以状态栏高度作为顶部内边距
    private int fitMode;
    // 高度
    private int statusBarHeight;

    public StatusBarPaddingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStatusBarHeight(attrs);
    }

    public StatusBarPaddingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStatusBarHeight(attrs);
    }

    public StatusBarPaddingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        applyStatusBarHeight(attrs);
        // Only this constructor also sets a transparent background.
        setBackgroundResource(android.R.color.transparent);
    }

    /**
     * 获取任务栏高度
     */
    private void applyStatusBarHeight(AttributeSet attrs) {
        // getIdentifier returns 0 when the dimension is absent, leaving statusBarHeight at 0.
        // Below KitKat the height is forced to 0.
        int res = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (res > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(res);
            }
        } else {
            statusBarHeight = 0;
        }

        if (fitMode == 1) {
            // Replaces only the top padding and keeps the other three sides.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode 0 ignores the children and heightMeasureSpec. Width comes from the spec through
        // getDefaultSize, and height is the status bar height.
        if (fitMode == 0) {
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            setMeasuredDimension(width, statusBarHeight);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
