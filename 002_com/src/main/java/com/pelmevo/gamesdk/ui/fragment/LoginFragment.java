/*
 * Supplies the layout "jj_fragment_login" for BaseFragment to inflate; initView does no setup, and
 * onDestroy adds nothing beyond the superclass.
 */
package com.pelmevo.gamesdk.ui.fragment;

import android.view.View;

import com.pelmevo.gamesdk.d.login.LoginHandler;

public class LoginFragment extends BaseFragment {

    private LoginHandler presenter;
    private View view;

    @Override
    public String getLayoutName() {
        return "jj_fragment_login";
    }

    @Override
    public void initView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
