/*
 * An image view showing the floating icon; its drawable is looked up by name from the SDK init
 * bean's template type.
 */
package com.pelmevo.gamesdk.ui.floating;

import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;

public class FloatingIcon extends ImageView {
    private int iconRes;
    private Context context;
    private boolean attached = false;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private FloatingPrefs prefs = null;

    public FloatingIcon(Context context) {
        super(context);
        this.context = context;
        iconRes = ResourceUtil.getDrawableId(context,"ic_float_no_transparent_trl_"+SdkCore.getInstance().getInitBean().getTplType());
        setScaleType(ScaleType.CENTER_INSIDE);
        setImageResource(iconRes);
    }

    /**
     * The result of the super call is overwritten, so the icon always measures 47 dp square,
     * whatever size the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(Util.dp2px(context,47),Util.dp2px(context,47));
    }
}
