/*
 * Fragment that inflates the jj_fragment_login layout and does no setup of its own; its presenter
 * and view fields are never assigned here.
 */
package app.account.bind;

import android.view.View;

import account.LoginPresenter;

public class LoginFragment extends BaseFragment {

    public LoginPresenter presenter;
    public View view;

    @Override
    public void initView() {
    }


    @Override
    public String getLayoutName() {
        return "jj_fragment_login";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
