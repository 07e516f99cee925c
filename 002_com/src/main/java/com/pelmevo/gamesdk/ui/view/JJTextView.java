/*
 * TextView whose background is a GradientDrawable rebuilt from five style fields. Each setter
 * stores its value and calls updateBackground, so setters may run in any order and each call
 * redraws with all current values.
 */
package com.pelmevo.gamesdk.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class JJTextView extends TextView {

    private Context context;
    private int radius;
    private int borderColor;
    private int borderWidth;
    private int borderMode;
    private int solidColor;

    public JJTextView(Context context) {
        super(context);
        setContext(context);
    }

    public JJTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public JJTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public void setBorderColor(int colorValue) {
        this.borderColor = colorValue;
        updateBackground();
    }

    public void setBorderMode(int mode) {
        this.borderMode = mode;
        updateBackground();
    }

    public void setBorderWidth(int width) {
        this.borderWidth = width;
        updateBackground();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        updateBackground();
    }

    public void setSolidColor(int color) {
        this.solidColor = color;
        updateBackground();
    }

    public void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(borderWidth, borderColor);//设置边框和边框颜色
        // Zero means no fill, so a fully transparent colour leaves the background unfilled.
        if (solidColor != 0) {
            drawable.setColor(solidColor);
        }
        // Mode 1 draws an oval and mode 2 a rounded rectangle with radius in pixels; any other
        // mode keeps a plain rectangle and ignores radius.
        if (borderMode == 1) {
            // 圆形
            drawable.setShape(GradientDrawable.OVAL);
        } else if (borderMode == 2) {
            //圆角
            drawable.setCornerRadius(radius);
        }
        // Replaces any earlier background, including one from XML.
        setBackgroundDrawable(drawable);
        invalidate();
    }


}
