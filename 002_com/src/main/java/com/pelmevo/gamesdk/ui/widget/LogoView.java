/*
 * Shows a logo image picked by the template type from the SDK's init data. If loading fails, the
 * view is hidden and still keeps its space.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.bean.InitBean;
import com.pelmevo.gamesdk.utils.ResourceUtil;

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
     * The drawable name ends with the template type, so a type of 2 selects
     * "ic_float_no_transparent_trl_2".
     */
    private void loadLogo() {
        try {
            InitBean initBean = SdkCore.getInstance().getInitBean();
            this.setImageResource(ResourceUtil.getDrawableId(this.getContext(), "ic_float_no_transparent_trl_" + initBean.getTplType()));
            this.setVisibility(VISIBLE);
            // Sets the alpha to fully opaque. Note that a drawable may share its state with other
            // users of the same resource.
            this.getDrawable().setAlpha(255);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a null init bean, leaves the view INVISIBLE, so it still
            // takes up its space in the layout.
            this.setVisibility(INVISIBLE);
        }

    }
}
