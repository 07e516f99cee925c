/*
 * FrameLayout that clips all its drawing, children included, to a rounded rectangle. draw saves a
 * layer, paints an opaque white rounded rectangle as a mask, then saves a second layer whose paint
 * uses SRC_IN. The normal content drawn into that layer survives only where the mask is opaque.
 * onLayout keeps bounds equal to the view's size, and radius is in dp, scaled by the display
 * density at each draw.
 */
package com.pelmevo.gamesdk.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;


public class RoundFrameLayout extends FrameLayout {

    //边界
    private final RectF bounds = new RectF();
    //裁边
    private final Paint clipPaint = new Paint();
    //内容
    private final Paint paint = new Paint();
    //圆角弧长
    private float radius = 10;
    // 上下文
    private Context context;


    public RoundFrameLayout(Context context) {
        this(context,null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * 当前布局的位置和大小确定
     */
    private void updateBounds(int width,int height) {
        bounds.set(0,0,width,height);
    }

    /**
     * 绘制元素初始化
     */
    private void initPaints(Context context) {
        this.context = context;
        clipPaint.setAntiAlias(true);
        // SRC_IN keeps source pixels only where the destination is opaque, which turns the white
        // shape into the clip.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
    }

    /**
     * 画圆角的掩罩
     */
    private void drawRoundMask(Canvas canvas) {
        canvas.saveLayer(bounds,paint,Canvas.ALL_SAVE_FLAG);
        // The corner size is converted from dp with the context's display density on every draw.
        float r = radius * context.getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(bounds,r,r,paint);
        // Content drawn after this is kept only inside the white shape when the layer is merged.
        canvas.saveLayer(bounds,clipPaint,Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        drawRoundMask(canvas);
        super.draw(canvas);
        canvas.restore();
    }

    /**
     * 控件位置改变后要用过的重新定义参数
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateBounds(getWidth(),getHeight());
    }

    /**
     * Takes dp, e.g. 10 on a density-2 screen gives 20-pixel corners; invalidate redraws with the
     * new value.
     */
    public void setRectAdius(float rect){
        radius = rect;
        invalidate();
    }
}
