/*
 * Lays out a LinearLayout sized from the system status bar height, read from the platform's
 * status_bar_height dimension when constructed. paddingMode chooses between a fixed height and top
 * padding.
 */
package app.h5pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StatusBarLinearLayout extends LinearLayout {
    /**
     * 0: 高度固定为状态栏高度
     * 1: 顶部留出状态栏高度的内边距
     */
    public int paddingMode;

    public int statusBarHeight;

    public StatusBarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStatusBarPadding(attrs);
    }

    public StatusBarLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStatusBarPadding(attrs);
    }

    public StatusBarLinearLayout(Context context, AttributeSet attrs, int defStyle,
                                 int defStyleRes) {
        super(context, attrs, defStyle);
        applyStatusBarPadding(attrs);
        setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode 0 ignores the children and the height spec and measures exactly statusBarHeight
        // tall.
        if (paddingMode == 0) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public final void applyStatusBarPadding(AttributeSet attrs) {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the dimension is missing, statusBarHeight stays 0, so the layout would then measure
        // zero height.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        if (paddingMode == 1) {
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }
}
