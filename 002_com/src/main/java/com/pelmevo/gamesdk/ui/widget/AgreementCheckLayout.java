/*
 * Holds an agreement check box plus two tappable links for the user agreement and the privacy
 * policy. Tapping either link opens a WebDialog on the matching URL from ApiUrls. Tapping the
 * check area flips the agreed flag, redraws the box through its selected state and passes the new
 * value to a registered PublicBean listener. Callers read the flag with isAgreementSelected or set
 * it with setAgreementIsSelect.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.constants.ApiUrls;
import com.pelmevo.gamesdk.ui.account.WebDialog;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class AgreementCheckLayout extends LinearLayout implements View.OnClickListener {
    Context context;
    LinearLayout checkLayout;
    ImageView checkBox;
    View agreementView;
    View privacyView;
    View contentView;
    private boolean agreementSelected;
    private PublicBean<Boolean> checkListener;

    public AgreementCheckLayout(Context context) {
        this(context, null);
    }

    public AgreementCheckLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AgreementCheckLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as the root attaches the layout's children directly under this
        // LinearLayout.
        contentView = this.inflate(context, ResourceUtil.getLayoutId(context, "trl_agreement_check_layout"), this);
        checkLayout = contentView.findViewById(ResourceUtil.getViewId(this.context, "trl_agreement_check_layout_check_layout"));
        checkBox = contentView.findViewById(ResourceUtil.getViewId(this.context, "iamge_login_chebox_trl"));
        agreementView = contentView.findViewById(ResourceUtil.getViewId(this.context, "tv_login_agreement_trl"));
        privacyView = contentView.findViewById(ResourceUtil.getViewId(this.context, "tv_login_userprivacy_trl"));
        agreementView.setOnClickListener(this);
        privacyView.setOnClickListener(this);
        // All three listeners point to this object, so onClick tells the taps apart by view id.
        checkLayout.setOnClickListener(this);
    }

    private void refreshCheckImage() {
        // The check image comes from the selected state, so the drawable must be a state selector
        // for the box to change.
        checkBox.setSelected(agreementSelected);
    }

    @Override
    public void onClick(View v) {
        // The ids come from the views found in the constructor, so each of the three must be
        // unique within the inflated layout.
        if (v.getId() == agreementView.getId()) {
            WebDialog dialog = new WebDialog(this.context);
            dialog.loadUrl(ApiUrls.buildAgreementUrl());
            dialog.show();
        } else if (v.getId() == privacyView.getId()) {
            WebDialog dialog = new WebDialog(this.context);
            dialog.loadUrl(ApiUrls.buildPrivacyUrl());
            dialog.show();
        } else if (v.getId() == checkLayout.getId()) {
            // Each tap flips the value, so two taps return it to the start.
            agreementSelected = !agreementSelected;
            refreshCheckImage();

            if (checkListener != null) {
                // Only a user tap notifies the listener. setAgreementIsSelect changes the flag
                // silently.
                checkListener.onCallback(agreementSelected);
            }
        }
    }

    /**
     * Redraws the box without calling the check listener, which suits setting a starting value.
     */
    public void setAgreementIsSelect(boolean isSelect) {
        agreementSelected = isSelect;
        refreshCheckImage();
    }

    public void setCheckListener(PublicBean<Boolean> checkListener) {
        this.checkListener = checkListener;
    }

    public boolean isAgreementSelected() {
        return agreementSelected;
    }
}
