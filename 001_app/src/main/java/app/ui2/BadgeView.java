/*
 * A TextView that draws a filled rounded shape behind its text as a badge. Every constructor runs
 * initPaint, which sets the fill paint and sizes from dp and gives the text a white, centered,
 * 12-unit style with padding. setBadgeNumber hides the badge for counts of zero or less and caps
 * the text at "99+". onMeasure widens the view to fit the text but never below the minimum width,
 * and onDraw paints the shape before the text.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class BadgeView extends TextView {
    public Paint badgePaint;
    public int badgeColor = Color.RED;
    public int minWidth;
    public int cornerRadius;

    public BadgeView(Context context) {
        super(context);
        initPaint();
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * Converts dp to pixels, rounding. For example, at density 2.0, dp(18) gives 36.
     */
    public final int dp(float dpValue) {
        return Math.round(dpValue * getContext().getResources().getDisplayMetrics().density);
    }

    public final void initPaint() {
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(badgeColor);
        badgePaint.setStyle(Paint.Style.FILL);

        minWidth = dp(18);
        cornerRadius = dp(9);

        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setPadding(dp(6), dp(1), dp(6), dp(1)); // 四周内边距
    }

    /**
     * Values of zero or less only hide the view and leave the old text in place. For example, 150
     * shows "99+" and 7 shows "7".
     */
    public void setBadgeNumber(int number) {
        if (number <= 0) {
            this.setVisibility(GONE);
        }else{
            this.setVisibility(VISIBLE);
            String text = number > 99 ? "99+" : String.valueOf(number);
            this.setText(text);
        }
        requestLayout();
        invalidate();
    }

    public void setBadgeText(String text) {
        this.setText(text);
        requestLayout();
        invalidate();
    }

    /**
     * Updates the field and the paint together, so the next draw uses the new color.
     */
    public void setBadgeColor(int color) {
        this.badgeColor = color;
        badgePaint.setColor(color);
        invalidate();
    }

    public int getBadgeColor() {
        return this.badgeColor;
    }

    @Override
    public void onDraw(Canvas canvas) {

        Rect bounds = new Rect();
        TextPaint paint = getPaint();
        paint.getTextBounds(getText().toString(), 0, getText().length(), bounds);

        int width = getWidth();
        int height = getHeight();

        // Capping the radius at half the height keeps the ends round. For example, at density 2
        // the radius is 18; a height of 30 px gives 15.
        float radius = Math.min(cornerRadius, height / 2);
        canvas.drawRoundRect(0, 0, width, height, radius, radius, badgePaint);

        // The shape is drawn before the TextView draws, so the text appears on top.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs TextView's own measure first, which supplies the height kept below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Rect bounds = new Rect();
        TextPaint paint = getPaint();
        paint.getTextBounds(getText().toString(), 0, getText().length(), bounds);

        // For example, at density 2 a 14 px text plus 12 + 12 px padding gives 38, which is above
        // the 36 px minimum.
        int desiredWidth = bounds.width() + getPaddingLeft() + getPaddingRight();
        int desiredHeight = getMeasuredHeight();
        desiredWidth = Math.max(minWidth, desiredWidth);
        // Empty text or "0" is forced to the minimum width.
        if(getText().toString().isEmpty() || getText().toString().equals("0")) {
            desiredWidth= minWidth;
        }

        setMeasuredDimension(desiredWidth, desiredHeight);
    }


}
