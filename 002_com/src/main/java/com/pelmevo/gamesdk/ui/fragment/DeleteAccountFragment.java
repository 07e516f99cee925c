/*
 * Shows the confirmation step for deleting the signed-in game account and sends the deletion
 * request. initView reads the PersonCentre argument and builds an HTML notice with the username.
 * For user types 2 and 3 it also adds the masked mobile number and shows the verification-code
 * row. It then restores a 60-second countdown that disables the code button while it runs.
 * Clicking the code button asks AccountApi for a code for that mobile. Clicking next sends the
 * logout request through LogoutRequest and, on success, ends the session through SdkCore.
 */
package com.pelmevo.gamesdk.ui.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constants.ApiUrls;
import com.pelmevo.gamesdk.d.login.LogoutRequest;
import com.pelmevo.gamesdk.utils.CodeCountDownTimer;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.PhoneMaskUtil;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;

import java.util.HashMap;

/**
 * Description:  注销账号
 */

public class DeleteAccountFragment extends BaseFragment implements View.OnClickListener, CodeCountDownTimer.CountDownListener {

    /**
     * Created once in initView, restored under ApiUrls.CANCEL_CODE_TIMER_KEY there, and cancelled
     * in onDestroy; its callbacks drive the code button's label and enabled state.
     */
    private CodeCountDownTimer countDownTimer;
    private EditText codeInput;
    private TextView getCodeButton;
    private TextView nextButton;
    private LinearLayout confirmLayout;
    private TextView contentText;

    private int index;

    private User user;

    private PersonCentre personCentre;
    private LogoutRequest requester;

    @Override
    public void onCountdownStart() {
        // Blocks further code requests while the countdown runs; onCountdownFinish restores the
        // label and re-enables the button.
        getCodeButton.setEnabled(false);
    }

    @Override
    public void onCountdownFinish() {
        getCodeButton.setText("获取验证码");
        getCodeButton.setEnabled(true);
    }

    @Override
    public void onCountdownTick(long millisUntilFinished) {
        // Each tick rewrites the label with the remaining time as formatted by
        // Util.timeFormatMinte.
        getCodeButton.setText(String.format("重发验证码(%s)", Util.timeFormatMinte(millisUntilFinished)));
    }

    @Override
    public String getLayoutName() {
        return "trl_fragment_del_account_confirm_layout";
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getCodeButton.getId()) {
            AccountApi.getInstance()
                    .fetchCount(personCentre.getMobile(), "cancel")
                    .compose(new RxTransformers().progressIndicator(this))
                    .subscribe(new ErrorObserver() {
                        @Override
                        public void onResult(Object o) {
                            // The result is cast to Integer, and only 0 starts the countdown, so
                            // any other result leaves the button enabled for another try.
                            onSendCodeResult((Integer) o);
                        }

                        public void onSendCodeResult(Integer result) {
                            if (result == 0) countDownTimer.start();
                        }
                    });
        } else if (id == nextButton.getId()) {
            HashMap<String, String> params = new HashMap<>();
            // Every type above 1 must supply the entered code; for type 1 the params map stays
            // empty and the request goes out without them.
            if (user.getType() > 1) {
                String code = codeInput.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToastOnUiThread("请输入验证码");
                    return;
                }

                // The mobile is encrypted with the secret from the current login bean before it is
                // sent alongside the code.
                params.put("mobile", CryptoUtils.encrypt(personCentre.getMobile(), SdkCore.getInstance().getLoginBean().getSecrect()));
                params.put("cancel", code);
            }
            requester.logout(activity, params, new PublicBean() {

                @Override
                public void onCallback(Object data) {
                    // The callback data is cast to BaseResponse; success shows a toast and logs
                    // out through SdkCore, and failure shows the server message instead.
                    onLogoutResponse((BaseResponse) data);
                }

                public void onLogoutResponse(BaseResponse<Object> response) {
                    if (response.isSuccess()) {
                        ToastUtil.showToastOnUiThread("注销成功");
                        SdkCore.getInstance().logout();
                    } else {
                        ToastUtil.showToastOnUiThread(response.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its tick and finish callbacks no longer update the button once
        // the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        setTitle("账号注销");

        // The PersonCentre argument supplies the mobile used both for code requests and for the
        // masked number shown below.
        personCentre = (PersonCentre) getArguments().getSerializable("PersonCentre");

        requester = new LogoutRequest();

        index = getArguments().getInt("index");

        contentText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "trl_fragment_del_account_layout_content"));
        codeInput = (EditText) rootView.findViewById(ResourceUtil.getViewId(context, "trl_fragment_del_account_confirm_layout_et_code"));

        getCodeButton = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "trl_fragment_del_account_confirm_layout_get_code"));
        nextButton = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "trl_fragment_del_account_layout_next"));
        confirmLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId(context, "trl_fragment_del_account_layout_confirm_layout"));


        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        user = SdkCore.getInstance().getUser();

        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("<br><br><h1>确认注销的游戏账号</h1>");
        stringBuffer.append("当前将注销的游戏账号为");

        stringBuffer.append(String.format("<br><br>账号：<font color=\"#FF0000\">%s</font>", user.getUsername()));

        LogUtils.logInfoIfDebug(user.toString());
        // Hidden by default so type 1 accounts see no code row; only types 2 and 3 make it visible
        // again.
        confirmLayout.setVisibility(View.GONE);
        if (user.getType() != 1) {
            if (user.getType() == 2) {
                confirmLayout.setVisibility(View.VISIBLE);
                stringBuffer.append(String.format("<h1>%s</h1>", PhoneMaskUtil.mask(personCentre.getMobile())));
            } else if (user.getType() == 3) {
                confirmLayout.setVisibility(View.VISIBLE);
                stringBuffer.append(String.format("<h1>%s</h1>", PhoneMaskUtil.mask(personCentre.getMobile())));
            }
        }
        // Html.fromHtml turns the built string into styled text: line breaks, headings and the
        // username in red.
        contentText.setText(Html.fromHtml(stringBuffer.toString()));


        if (countDownTimer == null) {
            // 60 * 1000 ms in total with 1000 ms steps, so the label counts down about once per
            // second for a minute.
            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, this);
        }
        countDownTimer.restore(ApiUrls.CANCEL_CODE_TIMER_KEY);
    }
}
