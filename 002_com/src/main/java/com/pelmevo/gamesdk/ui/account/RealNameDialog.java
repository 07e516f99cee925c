/*
 * Presents a RealNameView in a non-cancelable white dialog 300 dp wide, titled for real-name
 * verification. When the view reports a result, the dialog closes and the constructor's callback
 * receives 1, whatever value the view reported. onComplete from CompleteCallback closes the dialog
 * as well.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.callback.CompleteCallback;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.view.account.RealNameView;
import com.pelmevo.gamesdk.utils.Util;

public class RealNameDialog extends BaseDialog2 implements View.OnClickListener, CompleteCallback {
    private PublicBean<Integer> callback;

    public RealNameDialog(Context context, PublicBean<Integer> callback) {
        super(context);
        this.callback = callback;
        this.setCancelable(false);
        this.setDialogBackground(Color.WHITE);
        this.setDialogWidth(Util.dp2px(this.context, 300));

        RealNameView realNameView = new RealNameView(this.context, 1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // Gravity 17 is Gravity.CENTER, which centres the view in the frame.
        layoutParams.gravity = 17;
        realNameView.setLayoutParams(layoutParams);
        // The constructor's callback is captured here, and the value the view reports is passed to
        // handleResult but is not forwarded.
        realNameView.setCallback(new PublicBean<Integer>() {
            @Override public void onCallback(Integer integer) {
                handleResult(integer);
            }

            public void handleResult(Integer integer) {
                // The dialog is dismissed before the outer callback runs.
                RealNameDialog.this.dismiss();
                callback.onCallback(1);
            }
        });

        FrameLayout contentLayout = new FrameLayout(this.context);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        contentLayout.addView(realNameView);
        this.setContentView(contentLayout);
        this.initEmpty();
        this.setTitleText("实名认证");
    }

    private void initEmpty() {
    }

    @Override
    public void onComplete() {
        this.dismiss();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
