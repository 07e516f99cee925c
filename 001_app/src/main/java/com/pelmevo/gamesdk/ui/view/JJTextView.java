/*
 * TextView whose background is rebuilt as a new GradientDrawable whenever a border or fill setter
 * runs. Mode 1 draws an oval, mode 2 a rectangle with rounded corners, and any other mode a plain
 * rectangle. Because the fields are public, assigning them directly changes nothing on screen
 * until updateBackground or a setter is called.
 */
package com.pelmevo.gamesdk.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class JJTextView extends TextView {

    public Context context;
    public int borderColor;
    public int borderWidth;
    public int borderMode;
    public int solidColor;
    public int radius;
    /**
     * The mode constants are private, so callers pass the raw values 1 or 2 to setBorderMode.
     */
    private final static int BORDER_CIRCLE = 1;
    private final static int BORDER_RADIUS = 2;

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

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置TextView的边框颜色
     *
     * @param borderColor 边框的颜色
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        updateBackground();
    }

    /**
     * 设置TextView的背景边框样式
     *
     * @param borderMode 边框的样式
     */
    public void setBorderMode(int borderMode) {
        this.borderMode = borderMode;
        updateBackground();
    }

    /**
     * 设置TextView的背景边框宽度
     *
     * @param borderWidth 边框的宽度
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        updateBackground();
    }

    /**
     * 设置TextView的背景边框半径
     *
     * @param radius 边框的半径
     */
    public void setRadius(int radius) {
        this.radius = radius;
        updateBackground();
    }

    /**
     * 设置TextView的背景填充颜色
     *
     * @param solidColor 填充的颜色
     */
    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        updateBackground();
    }

    /**
     * All fields are reapplied on every call, so setter order does not matter: setRadius(8) with
     * mode 0 shows square corners until setBorderMode(2) runs.
     */
    public void updateBackground() {

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(borderWidth, borderColor);
        // A fill colour of 0 counts as no fill, so the inside is left unpainted.
        if(0 != solidColor){
            gradientDrawable.setColor(solidColor);
        }
        if(BORDER_CIRCLE == borderMode){
            gradientDrawable.setShape(GradientDrawable.OVAL);
        }else if(BORDER_RADIUS == borderMode){
            gradientDrawable.setCornerRadius(radius);
        }
        this.setBackgroundDrawable(gradientDrawable);
        invalidate();

    }
}
