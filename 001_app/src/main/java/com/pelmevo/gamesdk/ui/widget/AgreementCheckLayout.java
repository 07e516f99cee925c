/*
 * Inflates a row with a check control and two text links, and keeps a boolean agreement flag in
 * step with the check image. A tap on either text opens a WebDialog at the agreement or privacy
 * URL from ApiConfig. A tap on the check row flips the flag, redraws the check image through its
 * selected state and reports the new value to checkListener. Code that sets the flag directly goes
 * through setAgreementIsSelect, which redraws but does not notify the listener.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.utils.ResourceIds;

import dialogs.WebDialog;

import app.config2.ApiConfig;

public class AgreementCheckLayout extends LinearLayout implements View.OnClickListener {

    public PublicBean<Boolean> checkListener;

    /**
     * Starts false, so the box shows unchecked until a user toggle or a call to
     * setAgreementIsSelect.
     */
    public boolean agreementSelected;

    public View contentView, agreementView, privacyView;
    public ImageView checkBox;
    public LinearLayout checkLayout;
    public Context context;

    public AgreementCheckLayout(Context context) {
        this(context, null);
    }

    public AgreementCheckLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AgreementCheckLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With this as the root, inflate attaches the layout to this view and returns this, so
        // contentView and the later lookups all refer to the widget itself.
        contentView = inflate(context, ResourceIds.getLayoutResId(context, "trl_agreement_check_layout"), this);
        checkLayout = (LinearLayout) contentView.findViewById(ResourceIds.getIdResId(this.context, "trl_agreement_check_layout_check_layout"));
        checkBox = (ImageView) contentView.findViewById(ResourceIds.getIdResId(this.context, "iamge_login_chebox_trl"));
        agreementView = contentView.findViewById(ResourceIds.getIdResId(this.context, "tv_login_agreement_trl"));
        privacyView = contentView.findViewById(ResourceIds.getIdResId(this.context, "tv_login_userprivacy_trl"));

        agreementView.setOnClickListener(this);
        privacyView.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
    }

    public final void refreshCheckImage() {
        checkBox.setSelected(agreementSelected);
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by view id, and each link branch returns, so only one action runs per
        // tap.
        if (view.getId() == agreementView.getId()) {
            WebDialog webDialog = new WebDialog(context);
            webDialog.loadUrl(ApiConfig.getAgreementUrl());
            webDialog.show();
            return ;
        }
        if (view.getId() == privacyView.getId()) {
            WebDialog webDialog = new WebDialog(context);
            webDialog.loadUrl(ApiConfig.getPrivacyUrl());
            webDialog.show();
            return ;
        }
        if (view.getId() == checkLayout.getId()) {
            agreementSelected = !agreementSelected;
            refreshCheckImage();
            if (this.checkListener != null) {
                this.checkListener.onCallback(agreementSelected);
            }
        }
    }

    public void setAgreementIsSelect(boolean agree) {
        this.agreementSelected = agree;
        refreshCheckImage();
    }

    public void setCheckListener(PublicBean<Boolean> checkListener) {
        this.checkListener = checkListener;
    }

    public boolean isAgreementSelected() {
        return agreementSelected;
    }
}
