/*
 * Lets the logged-in user add a sub-account by name. initView takes the current user from SdkCore,
 * finds the confirm button and name field, and attaches the click handler. A click checks that the
 * name is not empty and is at most 10 characters before calling AccountApi.addAccount, with retry
 * and a progress indicator attached to the request chain. On success the new account goes back to
 * the host activity as its result and the activity closes; on a server failure the returned
 * message is shown as a toast.
 */
package com.pelmevo.gamesdk.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.AddSacountBean;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;

public class AddChildDialog extends BaseFragment implements View.OnClickListener {
    /**
     * Read once in initView rather than on each click, so every request in this dialog is made for
     * the account that was active when the view was built.
     */
    private User currentUser;
    View confirmButton;
    EditText nameInput;
    private void setListeners() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public String getLayoutName() {
        return "trl_add_child_layout";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == confirmButton.getId()) {
            String username = nameInput.getText().toString();
            String tip = null;
            if (TextUtils.isEmpty(username)) {
                tip = "用户名不能为空";
            } else if (username.length() <= 10) {

                AccountApi.getInstance()
                        .addAccount(currentUser, username)
                        .gz(new RetryWithDelay(4, 500))
                        .t(new RxTransformers().progressIndicator(AddChildDialog.this))
                        .ple(new ErrorObserver() {
                    @Override
                    public void onCallback(Object o) {
                        // The callback receives an untyped Object and casts it, relying on
                        // addAccount producing a BaseResponse carrying an AddSacountBean.
                        onAddResponse((BaseResponse<AddSacountBean>) o);
                    }

                    public void onAddResponse(BaseResponse<AddSacountBean> response) {

                        if (response.isSuccess()) {
                            //用户名注册成功
                            AddSacountBean data = response.getResult();
                            Intent intent = new Intent();
                            // The created account goes back under the extra key "SuserBean" with
                            // RESULT_OK, and finish() then hands it to whoever started the
                            // activity.
                            intent.putExtra("SuserBean", data.getSuser());
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        } else {
                            ToastUtil.showToastOnUiThread(response.getMessage());
                        }
                    }

                });
                // Returns so the shared toast below, meant for validation errors, is skipped while
                // tip is still null.
                return;
            } else {
                tip = "用户名字符不能大于10位";
            }
            // Reached only for the two validation failures, each of which set tip.
            ToastUtil.showToastOnUiThread(tip);
        }
    }


    @Override
    public void initView() {
        setTitle("添加小号");
        currentUser = SdkCore.getInstance().getUser();

        confirmButton = rootView.findViewById(ResourceUtil.getViewId(context, "bt_add_child_jjyx"));
        nameInput = (EditText) rootView.findViewById(ResourceUtil.getViewId(context, "et_bt_add_child_jjyx"));
        setListeners();
    }


}
