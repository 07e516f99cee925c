/*
 * Shows a logo drawable chosen by the template type from the SDK's init data, and hides itself if
 * that lookup fails.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelmevo.gamesdk.bean.InitBean;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.ResourceIds;

public class LogoView extends ImageView {
    public LogoView(Context context) {
        super(context);
        loadLogo();
    }

    public LogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadLogo();
    }

    public LogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadLogo();
    }

    /**
     * Called from every constructor. Any exception, such as a null init bean or no drawable being
     * set, leaves the view INVISIBLE, so it still takes up its layout space.
     */
    public final void loadLogo() {
        try {
            InitBean initBean = GameSdkImpl.getInstance().getInitBean();
            setImageResource(ResourceIds.getDrawableResId(getContext(), "ic_float_no_transparent_trl_"+initBean.getTplType()));
            setVisibility(View.VISIBLE);
            getDrawable().setAlpha(255);
        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(View.INVISIBLE);
        }
    }

}
