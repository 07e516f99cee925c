/*
 * Runs a three-step account-cancellation page in which each step is a new instance of this view
 * with a higher type: step 0 shows the cancellation conditions, step 1 the cancellation agreement
 * and step 2 the final confirmation. initView wires the checkbox and the code field so that every
 * change reruns isKeyboardShown, which rewrites the content text and decides whether the next
 * button is enabled. Pressing next on step 0 or 1 stacks a child page over this one. On step 2 it
 * sends the cancellation request and logs the SDK out on success. The back button fires the
 * listener the parent page installed, which removes the child and restores the parent.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.d.login.LogoutRequest;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.SendCodeTextView;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.ui.widget.loading.StateViews;
import com.pelmevo.gamesdk.ui.widget.loading.callback.StateCallback;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewHolder;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewManager;
import com.pelmevo.gamesdk.utils.CryptoUtils;
import com.pelmevo.gamesdk.utils.PhoneMaskUtil;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.ViewAnimHelper;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.guv;
import t.t.t.nn.nn.gz;
import t.t.t.nn.nn.c.y;

public class DeleteAccountFragment extends BaseView implements View.OnClickListener {

    private View backButton;
    private TextView nextButton;
    /**
     * Created on the first confirm click and reused on later clicks, so the loading message text
     * is set only once.
     */
    private LoadingViewHolder loadingDialog;
    private CheckBox agreeCheckBox;
    private JJEditTextLayout phoneCodeLayout;
    private SendCodeTextView sendCodeView;
    /**
     * Latest text of the code field, read by isKeyboardShown on step 2 for user types 2 and 3 and
     * sent as the cancel parameter. It is never read for other user types.
     */
    private String phoneCode;
    private PersonCentre personCentre;
    private LogoutRequest accountRepository;
    // Step of the cancellation flow: 0 conditions, 1 agreement, 2 confirmation
    private int type;
    /**
     * The page stacked over this one after next is pressed on step 0 or 1. It is cleared again
     * when that page reports back.
     */
    private BaseView childView = null;

    public DeleteAccountFragment(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public void initView(Context context) {
        // Read from the static UserCenterView.personCentre, which must already be set because its
        // mobile is read a few lines below.
        personCentre = UserCenterView.personCentre;
        // The title shows the one-based step number, so type 2 gives 账号注销(3).
        setTitle(String.format("账号注销(%s)", (type + 1)));
        accountRepository = new LogoutRequest();
        backButton = setViewClickListener("rl_back_jjyx", this);
        nextButton = (TextView) setViewClickListener("trl_fragment_del_account_layout_next", this);
        phoneCodeLayout = (JJEditTextLayout) findViewByName("et_phone_code");
        phoneCodeLayout.setHint("请输入验证码");
        sendCodeView = (SendCodeTextView) findViewByName("trl_send_code_text_view");
        sendCodeView.setCodeType("cancel");
        sendCodeView.setPhoneNumber(personCentre.getMobile());
        agreeCheckBox = (CheckBox) findViewByName("trl_fragment_del_account_layout_checkbox");
        // Ticking the box or typing a code reruns the step refresh, so the next button tracks both
        // inputs.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isKeyboardShown();
            }
        });
        phoneCodeLayout.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                isKeyboardShown();
            }
        });
        // The first refresh fills in the step text and sets the starting state of the next button.
        isKeyboardShown();
        // Only the confirmation step limits the code field to digits.
        if (type == 2) {
            phoneCodeLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * Rewrites the content text for the current step and decides whether next is enabled. Every
     * case that does not return early falls through to the disable at the end. For example, on
     * step 0 an unticked box leaves next disabled.
     */
    private void isKeyboardShown() {
        switch (type) {
            case 0:
                setViewText("trl_fragment_del_account_layout_content", "阅读游戏账号注销条件\n"
                        + "        并在页面底部勾选确认\n"
                        + "\n"
                        + "        《游戏账号注销条件》\n"
                        + "        亲爱的玩家，我们对您的注销深表遗憾。为保证您的账号和财产安全，在您提交注销申请时，请您确保已满足以下条件，我们也有权视情况进行验证：\n"
                        + "        1、账号处于安全状态：账号为正常使用中且无被封、被盗等风险。\n"
                        + "\n"
                        + "        2、游戏收益已结清或得到妥善处理：包括但不限于元宝、钻石、金币、道具、会员权益等收益。请您妥善处理，若未处理，视为您自愿放弃该等收益。\n"
                        + "\n"
                        + "        3、账号无未完成状态订单：包括充值元宝、钻石、金币，购买和消费时装、称号、道具、周边商品等。\n"
                        + "\n"
                        + "        4、账号无任何纠纷：包括投诉举报、被投诉举报、仲裁、诉讼等纠纷。\n"
                        + "\n"
                        + "        5、角色已经离线，即已经退出游戏。\n"
                        + "        特别提示：\n"
                        + "        由于用户在本平台可在不同游戏创建一个或多个区创建角色，每个游戏每个区的角色（包括该角色涉及的个人信息及相关数据，包括但不限于该角色的名字，及角色下拥有的元、金币、时装、称号及其他虚拟道具和增值服务等）均是相互独立的，故本游戏账号注销也是连同账号下所有游戏角色进行注销，注销申请后，一旦注销，除法律法规及游戏账号注销协议另有规定外，基于该账号的个人信息及相关数据也将进行相应删除或匿名化处理。");
                // Steps 0 and 1 gate next on the checkbox alone: a ticked box enables next and
                // returns early.
                if (agreeCheckBox.isChecked()) {
                    nextButton.setEnabled(true);
                    return;
                }
                break;
            case 1:
                setViewText("trl_fragment_del_account_layout_content", "阅读账号注销协议 并在页面底部勾选确认\n"
                        + "        《游戏账号注销协议》\n"
                        + "        尊敬的用户，在您正式开始下一步有关本游戏的游戏账号注销流程前，请您务必详细阅读并同意《游戏账号注销协议》（以下统称“本协议”）。您按照我们的注销操作流程开始注销流程的，或您勾选本协议并点击下一步操作的，即视为您已经同意和遵守本协议全部内容。请您仔细阅读后再进行确认操作，确认操作后您不得以“未仔细阅读”，“不了解条款”，“存在误解”或被迫等其他理由否认注销账号须知相关内容，我们在此特别提示您：\n"
                        + "        以下为关于游戏账号注销协议的相关条款及事项：\n"
                        + "        1、游戏账号注销后，您将无法登录、使用该游戏账号。您该游戏账号下的个人信息将会被删除或匿名化处理。您无法再找回您的个人信息，也无权要求我们找回账号或相关信息。前述个人信息包括但不限于：头像、装备、战力、充值和消费记录、聊天记录等。账号注销后游戏商将终止提供服务，该游戏账号一旦注销完成，将无法恢复。\n"
                        + "        2、游戏账号注销后，您在游戏使用期间已产生及未来可能产生的所有收益或权益将会被清除，因此产生的后果由您自行承担。\n"
                        + "        3、您仅可注销属于您个人注册并合法持有的账号。如您注销的账号非您个人注册并合法持有，或存在争议的账号，导致他人或我司的损失，您必须承担相应的法律责任。\n"
                        + "        4、账号一旦注销，则视为您与我们双方签署的相关用户协议、其他权利义务性文件中约定的适用于注册用户的权利作废。政府或相关部门明令的相关法律或政策要求的情况下除外。\n"
                        + "        5、您确同意游戏账号注销协议并提交申请申请后，我们将会对以上申请进行内部审核，如您的账号提交信息无误满足注销条件，我们将进入注销流程；如您的账号不符合注销要求，我们将通过邮件或短信形式通知您，您可在修改后再次提交注销要求。\n"
                        + "        6、注销申请通过后，我们将在7个工作日内为您注销游戏账号。在此期间，请不要登录和使用该游戏账号，以确保注销的顺利完成。");
                if (agreeCheckBox.isChecked()) {
                    nextButton.setEnabled(true);
                    return;
                }
                break;
            case 2:
                TextView contentView = setViewText("trl_fragment_del_account_layout_content", "确认无误请点击\"确认注销\"申请");
                contentView.setTextColor(Color.RED);
                nextButton.setText("确认注销");
                // User types 2 and 3 also see the masked bound phone and the code field, and a
                // code shorter than 3 characters keeps next disabled. Other user types skip
                // verification.
                if (user.getType() == 2 || user.getType() == 3) {
                    int valueColor = context.getResources().getColor(ResourceUtil.getColorId(context, "theme_text_value_color"));
                    String maskedPhone = PhoneMaskUtil.mask(personCentre.getMobile());
                    TextView spannedText = setSpannedText("trl_tv_phone", Html.fromHtml(String.format("<font color=#FFFFFF>绑定手机</font><font color=%s>(%s)</font>", valueColor, maskedPhone)));
                    spannedText.setVisibility(View.VISIBLE);
                    setViewVisibility("trl_phone_verify_layout", VISIBLE);
                    phoneCode = phoneCodeLayout.getText();
                    if (phoneCode.length() < 3) {
                        nextButton.setEnabled(false);
                    } else {
                        nextButton.setEnabled(true);
                    }
                } else {
                    contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                    nextButton.setEnabled(true);
                }
                // On step 2 the checkbox still overrides the code check. Code 1234 with the box
                // unticked leaves next disabled. Code 12 with the box ticked stays disabled from
                // the length check above.
                if (agreeCheckBox.isChecked()) {
                    return;
                }
                break;
            // Any other type returns without touching the button state.
            default:
                return;
        }
        nextButton.setEnabled(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back only notifies the listener set by the parent page. Without one, nothing happens.
        if (id == backButton.getId()) {
            if (baseViewListener != null) baseViewListener.onEvent();
        } else if (id == nextButton.getId()) {
            if (type == 2) {
                // The loading state is registered on the next button itself and shown immediately
                // on the first click.
                if (loadingDialog == null) {
                    loadingDialog = LoadingViewManager.getInstance().register(nextButton, new StateCallback.OnRetryListener() {
                        @Override
                        public void onRetry(View loadingView) {

                        }
                    });
                    loadingDialog.showState(StateViews.Loading.class);
                    TextView messageView = loadingDialog.getLoadLayout().findViewById(ResourceUtil.getViewId(context, "tv_loadingImageView_message_trl"));
                    messageView.setText("正在注销...");
                }
                // The map stays empty for user types other than 2 and 3. For those two types the
                // mobile is encrypted with the login bean's secret, and the code is the last value
                // captured by isKeyboardShown.
                HashMap<String, String> params = new HashMap<>();
                if (user.getType() == 2 || user.getType() == 3) {
                    params.put("mobile", CryptoUtils.encrypt(personCentre.getMobile(), SdkCore.getInstance().getLoginBean().getSecrect()));
                    params.put("cancel", phoneCode);
                }
                // Taken before the request is built, so the duration below covers the whole round
                // trip.
                final long startTime = System.currentTimeMillis();
                AccountApi.getInstance().cancelAccount(params)
                        .v(new y<BaseResponse<Object>, guv<BaseResponse<Object>>>() {
                            @Override
                            public guv<BaseResponse<Object>> t(final BaseResponse<Object> response) {

                                final long currentTime = System.currentTimeMillis();

                                final long duration = currentTime - startTime;

                                // Keep the loading state visible for at least one second
                                long remainingTime = duration >= 1000 ? 0 : 1000 - duration;
                                // A reply after 300 ms gives a remainingTime of 700, while one
                                // after 1500 ms gives 0. The inner function ignores the Long it
                                // receives and hands the original response to gz.t.
                                return gz.nn(remainingTime, TimeUnit.MILLISECONDS).v(new y<Long, guv<BaseResponse<Object>>>() {
                                    @Override
                                    public guv<BaseResponse<Object>> t(Long aLong) {
                                        return gz.t(response);
                                    }
                                });
                            }
                        })
                        .gz(new RetryWithDelay(1, 500))
                        .yq(t.t.t.nn.nn.z.nn.nn())
                        .t(t.t.t.nn.nn.t.nn.t_2.t())
                        .nn(new t.t.t.nn.nn.c.t_2() {
                            @Override
                            public void t() {
                                // Returns the button area from the loading state to its normal
                                // content.
                                loadingDialog.showContent();
                            }
                        })
                        .ple(new ErrorObserver() {
                            @Override
                            public void a_(Object o) {
                                handleResponse((BaseResponse) o);
                            }

                            // The server message is toasted whatever the outcome, and only a
                            // successful response logs out of SdkCore.
                            public void handleResponse(BaseResponse<Object> response) {
                                ToastUtil.showToastOnUiThread(response.getMessage());
                                if (response.isSuccess()) {
                                    SdkCore.getInstance().logout();
                                }
                            }

                            @Override
                            public void t(t.t.t.nn.nn.yq.yq subscription) {
                                super.t(subscription);
                                loadingDialog.showState(StateViews.Loading.class);
                            }
                        });
                // Returning here keeps the confirmation step from ever stacking a child page.
                return;
            }
            // Steps 0 and 1 open the next step as a child page: type 0 opens type 1, and type 1
            // opens type 2.
            if (type == 0) {
                childView = new DeleteAccountFragment(context, 1);
            } else if (type == 1) {
                childView = new DeleteAccountFragment(context, 2);
            }
            // The child's back button triggers this listener, which removes the child, forgets it
            // and slides this page back in from the left.
            childView.setBaseViewListener(new BaseViewListener() {
                @Override
                public void onEvent() {
                    rootLayout.removeView(childView);
                    childView = null;
                    pageLayout.setVisibility(VISIBLE);
                    ViewAnimHelper.animateInFromLeft(context, pageLayout);
                }
            });
            // This page's own content is hidden while the child sits in the same root layout,
            // animated in from the right.
            pageLayout.setVisibility(GONE);
            rootLayout.addView(childView);
            ViewAnimHelper.animateInFromRight(context, childView);
        }
    }

    @Override
    public String getLayoutId(Context context) {
        return "trl_fragment_del_account_layout";
    }
}
