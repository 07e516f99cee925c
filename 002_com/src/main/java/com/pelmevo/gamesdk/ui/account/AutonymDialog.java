/*
 * Shows a real-name verification dialog as soon as it is built, from a layout resource whose views
 * are looked up by name. The dialog cannot be cancelled, and taps on the card and close views are
 * passed, with the dialog itself, to an AutonymListener that decides what happens next.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * 实名认证
 */

public class AutonymDialog extends BaseDialog2 implements View.OnClickListener {

    View phoneView;
    TextView tipsView;
    TextView cardView;
    View closeView;
    User user;
    private AutonymListener listener;

    /**
     * Inflates, binds and shows in one step, so setTips and setCardText act on a dialog that is
     * already visible. Because the dialog is not cancelable, back or outside taps do not close it;
     * closing is left to the listener.
     */
    public AutonymDialog(Context context, User user, AutonymListener listener) {
        super(context);
        setCancelable(false);
        this.user = user;
        this.listener = listener;
        contentView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_autonym_layout"), null);
        setContentView(contentView);
        phoneView = contentView.findViewById(ResourceUtil.getViewId(this.context, "tv_autonym_phone"));
        tipsView = (TextView) contentView.findViewById(ResourceUtil.getViewId(this.context, "trl_autonym_layout_tv_tips"));
        cardView = (TextView) contentView.findViewById(ResourceUtil.getViewId(this.context, "tv_autonym_card"));
        closeView = contentView.findViewById(ResourceUtil.getViewId(this.context, "image_updatesucceedhint_close_jjyx"));
        phoneView.setOnClickListener(this);
        cardView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        show();
    }


    public void setTips(String tips) {
        tipsView.setText(tips);
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps on any bound view do nothing.
        if (listener == null) {
            return;
        }
        // Views are matched by comparing resource ids, so the card and close views need distinct
        // ids in the layout.
        if (v.getId() == cardView.getId()) {
            listener.onCardClick(this);
        } else if (v.getId() == closeView.getId()) {
            listener.onCloseClick(this);
        }
    }

    public void setCardText(String text) {
        cardView.setText(text);
    }

    /**
     * Each callback gets the dialog, so the listener can dismiss it or update its text.
     */
    public interface AutonymListener {
        void onCardClick(AutonymDialog dialog);

        void onCloseClick(AutonymDialog dialog);
    }
}
