/*
 * Shows the confirmation step for cancelling the signed-in game account and sends the
 * cancellation. initView reads the PersonCentre argument and the current User. It renders an HTML
 * message with the username and, for user types 2 and 3, the masked mobile, and shows the
 * code-entry area only for those types. The get-code button asks GameSdkRepository to send a
 * cancel code and starts a 60-second ticker when the reply is 0; the ticker callbacks lock the
 * button and count down on its label. The next button sends the request through LogoutRequester
 * and logs out on success.
 */
package app.account.bind;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import com.pelmevo.gamesdk.utils.CountDownTicker;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.MaskUtil;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;

import account.LogoutRequester;
import app.config2.ApiConfig;
import network.GameSdkRepository;
import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.h5pay.ToastUtil;

import java.util.HashMap;

/**
 * user and personCentre are set in initView and read again in onClick, so clicks rely on initView
 * having run first.
 */
public class DeleteAccountFragment extends BaseFragment implements View.OnClickListener,
        CountDownTicker.TickListener {

    public LinearLayout confirmLayout;
    public TextView content;
    public TextView getCodeButton;
    public EditText codeEdit;

    public TextView nextButton;
    public LogoutRequester presenter;
    public User user;
    public PersonCentre personCentre;
    public int index;
    public CountDownTicker countDownTimer;

    @Override
    public String getLayoutName() {
        return "trl_fragment_del_account_confirm_layout";
    }

    @Override
    public void initView() {
        setupTitleBar("账号注销");
        // The PersonCentre argument must be present, because its mobile is read below for types 2
        // and 3 and again in onClick for both buttons.
        personCentre = (PersonCentre) getArguments().getSerializable("PersonCentre");
        presenter = new LogoutRequester();
        index = getArguments().getInt("index");

        content = rootView
                .findViewById(ResourceIds.getIdResId(hostActivity, "trl_fragment_del_account_layout_content"));
        codeEdit = rootView
                .findViewById(ResourceIds.getIdResId(hostActivity, "trl_fragment_del_account_confirm_layout_et_code"));
        getCodeButton = rootView
                .findViewById(ResourceIds.getIdResId(hostActivity, "trl_fragment_del_account_confirm_layout_get_code"));
        nextButton = rootView.findViewById(ResourceIds.getIdResId(hostActivity, "trl_fragment_del_account_layout_next"));
        confirmLayout = rootView
                .findViewById(ResourceIds.getIdResId(hostActivity, "trl_fragment_del_account_layout_confirm_layout"));

        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        user = GameSdkImpl.getInstance().getUser();

        // The message is built as HTML and rendered by Html.fromHtml below, with the username
        // inside a red font tag.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<br><br><h1>确认注销的游戏账号</h1>");
        stringBuffer.append("当前将注销的游戏账号为");
        stringBuffer.append(String.format("<br><br>账号：<font color=\"#FF0000\">%s</font>", user.getUsername()));
        Logger.logInfo(user.toString());
        // The confirm area starts hidden, so users of other types see only the message and the
        // next button.
        confirmLayout.setVisibility(View.GONE);
        // Types 2 and 3 confirm with a code sent to the bound mobile
        if (user.getType() == 2) {
            confirmLayout.setVisibility(View.VISIBLE);
            String mobileStr = String.format("<h1>%s</h1>", MaskUtil.maskMobile(personCentre.getMobile()));
            stringBuffer.append(mobileStr);

        } else if (user.getType() == 3) {
            confirmLayout.setVisibility(View.VISIBLE);
            String mobileStr = String.format("<h1>%s</h1>", MaskUtil.maskMobile(personCentre.getMobile()));
            stringBuffer.append(mobileStr);
        }
        content.setText(Html.fromHtml(stringBuffer.toString()));
        // The ticker is created once per fragment instance: 60 * 1000 ms in total with 1000 ms
        // ticks gives about sixty onTick calls per run.
        if(countDownTimer == null) {
            countDownTimer = new CountDownTicker(60 * 1000, 1000, this);
        }
        // The countdown starts from the time held in ApiConfig.cancelCodeSentAt rather than from
        // a fresh one.
        countDownTimer.resumeFrom(ApiConfig.cancelCodeSentAt);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == getCodeButton.getId()) {
            // The mobile is sent here unencrypted, with the purpose tag "cancel".
            // LoadingTransformer ties a loading state to this fragment while the request runs.
            GameSdkRepository.getInstance().getStatusCode(personCentre.getMobile(),"cancel")
                    .compose(new LoadingTransformer().withLoading(this))
                    .subscribe(new BaseObserver<Integer>() {
                        @Override
                        public void onNext(Integer s) {
                            // Only a reply of 0 starts the countdown. Any other value leaves the
                            // button enabled, so the user can ask again.
                            if(s == 0) {
                                DeleteAccountFragment.this.countDownTimer.start();
                            }
                        }
                    });
        } else if (id == nextButton.getId()) {
            HashMap<String, String> params = new HashMap<>();
            // Any type above 1 must supply a code; for type 1 and below, the params map is sent
            // empty.
            if(user.getType() > 1) {
                String code = codeEdit.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                // Unlike the send-code request, the cancel request carries the mobile encrypted
                // with the secret from the current login bean.
                String mobileStr = AesUrlUtil.encryptDecodedWithKey(personCentre.getMobile(), GameSdkImpl.getInstance().getLoginBean().getSecrect());
                params.put("mobile", mobileStr);
                params.put("cancel", code);
            }
            presenter.cancelAccount(hostActivity, params, new PublicBean<BaseResponse<Object>>() {
                @Override
                public void onCallback(BaseResponse<Object> response) {
                    if(response.isSuccess()) {
                        ToastUtil.showToast("注销成功");
                        // On success the SDK session is ended. On failure the server message is
                        // shown and the user stays on this screen.
                        GameSdkImpl.getInstance().logout();
                    } else {
                        ToastUtil.showToast(response.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Disabling the button while the ticker runs blocks repeat code requests until
     * onCountdownFinish enables it again and restores its label.
     */
    @Override
    public void onCountdownStart() {
        getCodeButton.setEnabled(false);
    }

    @Override
    public void onCountdownFinish() {
        getCodeButton.setText("获取验证码");
        getCodeButton.setEnabled(true);
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // The label shows the remaining time as converted by Util.secondsLeft and is refreshed
        // once per 1000 ms tick.
        getCodeButton.setText(String.format("重发验证码(%s)", Util.secondsLeft(millisUntilFinished)));
    }

    @Override
    public void onDestroy() {
        // The ticker holds this fragment as its listener, so its ticks are cancelled before the
        // fragment is destroyed. countDownTimer is null only if initView never ran.
        if(countDownTimer != null) {
            countDownTimer.cancelTicks();
        }
        super.onDestroy();
    }
}
