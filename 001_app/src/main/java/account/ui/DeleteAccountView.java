/*
 * Builds one page of a three-step account-cancellation flow. The mode (0, 1 or 2) decides which
 * text the page shows and what its next button does. The pages for modes 0 and 1 show the
 * cancellation conditions and the agreement. Tapping next on them stacks a new instance for the
 * following mode on top and hides the current page until that child closes. The mode-2 page asks
 * for a final confirmation, plus an SMS code for users of type 2 or 3, then submits the
 * cancellation request and logs out on success. The checkbox and the code field both re-run the
 * same content update, which decides whether next is enabled.
 */
package account.ui;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableSource;
import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.disposables.Disposable;
import a.a.a.io.reactivex.functions.Action;
import a.a.a.io.reactivex.functions.Function;
import a.a.a.io.reactivex.schedulers.Schedulers;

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

import account.LogoutRequester;
import app.h5pay.ToastUtil;
import app.loadsir.LoadSirStates;
import app.menu.PopupBuilder;
import app.menu.PopupWrapper;
import app.rx.BaseObserver;
import app.rx.RetryWithDelay;
import app.ui.BaseTemplateView;
import app.ui2.SimpleTextWatcher;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PersonCentre;
import network.GameSdkRepository;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.widget.SendCodeTextView;
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.MaskUtil;
import com.pelmevo.gamesdk.utils.ViewAnimUtils2;
import popupitem.BaseItem;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class DeleteAccountView extends BaseTemplateView implements View.OnClickListener {

    public View backButton;
    public CheckBox agreeCheckBox;
    public TextView nextButton;
    public LogoutRequester accountHelper;
    /**
     * Profile taken from UserCenterLayout.personCentre at init; its mobile is shown masked, handed
     * to the code sender and encrypted into the request.
     */
    public PersonCentre personInfo;
    public SendCodeTextView sendCodeView;
    public JJEditTextLayout phoneCodeLayout;
    /**
     * Code typed into the verification field, read on each content update in mode 2 for type 2 or
     * 3 users and sent as the "cancel" parameter; for other users it is never read.
     */
    public String phoneCode;
    /**
     * Created lazily on the first submit and then reused, so repeated taps on confirm share one
     * popup.
     */
    public PopupWrapper loadingDialog;

    public DeleteAccountView(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public String getLayoutName(Context context) {
        return "trl_fragment_del_account_layout";
    }

    /**
     * Step of the flow: 0 shows the conditions, 1 the agreement, 2 the final confirmation; any
     * other value leaves the page content untouched.
     */
    public int mode;
    /**
     * Page for the next step while it is open; cleared when that page closes.
     */
    public BaseTemplateView childView = null;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Called at init and on each checkbox or code change; it rewrites the text and sets the next
     * button's enabled state. Any case that breaks out of the switch ends at the final disable, so
     * the button stays usable only while the checkbox is ticked.
     */
    private void updateContent() {
        switch (mode) {
            case 0:
                setViewText("trl_fragment_del_account_layout_content", "阅读游戏账号注销条件\n" +
                        "        并在页面底部勾选确认\n" +
                        "\n" +
                        "        《游戏账号注销条件》\n" +
                        "        亲爱的玩家，我们对您的注销深表遗憾。为保证您的账号和财产安全，在您提交注销申请时，请您确保已满足以下条件，我们也有权视情况进行验证：\n" +
                        "        1、账号处于安全状态：账号为正常使用中且无被封、被盗等风险。\n" +
                        "\n" +
                        "        2、游戏收益已结清或得到妥善处理：包括但不限于元宝、钻石、金币、道具、会员权益等收益。请您妥善处理，若未处理，视为您自愿放弃该等收益。\n" +
                        "\n" +
                        "        3、账号无未完成状态订单：包括充值元宝、钻石、金币，购买和消费时装、称号、道具、周边商品等。\n" +
                        "\n" +
                        "        4、账号无任何纠纷：包括投诉举报、被投诉举报、仲裁、诉讼等纠纷。\n" +
                        "\n" +
                        "        5、角色已经离线，即已经退出游戏。\n" +
                        "        特别提示：\n" +
                        "        由于用户在本平台可在不同游戏创建一个或多个区创建角色，每个游戏每个区的角色（包括该角色涉及的个人信息及相关数据，包括但不限于该角色的名字，及角色下拥有的元、金币、时装、称号及其他虚拟道具和增值服务等）均是相互独立的，故本游戏账号注销也是连同账号下所有游戏角色进行注销，注销申请后，一旦注销，除法律法规及游戏账号注销协议另有规定外，基于该账号的个人信息及相关数据也将进行相应删除或匿名化处理。"
                );
                // Only a ticked box returns early with next enabled; otherwise the break leads to
                // the disable below.
                if(agreeCheckBox.isChecked()) {
                    nextButton.setEnabled(true);
                    return;
                }
                break;
            case 1:
                setViewText("trl_fragment_del_account_layout_content","阅读账号注销协议 并在页面底部勾选确认\n" +
                        "        《游戏账号注销协议》\n" +
                        "        尊敬的用户，在您正式开始下一步有关本游戏的游戏账号注销流程前，请您务必详细阅读并同意《游戏账号注销协议》（以下统称“本协议”）。您按照我们的注销操作流程开始注销流程的，或您勾选本协议并点击下一步操作的，即视为您已经同意和遵守本协议全部内容。请您仔细阅读后再进行确认操作，确认操作后您不得以“未仔细阅读”，“不了解条款”，“存在误解”或被迫等其他理由否认注销账号须知相关内容，我们在此特别提示您：\n" +
                        "        以下为关于游戏账号注销协议的相关条款及事项：\n" +
                        "        1、游戏账号注销后，您将无法登录、使用该游戏账号。您该游戏账号下的个人信息将会被删除或匿名化处理。您无法再找回您的个人信息，也无权要求我们找回账号或相关信息。前述个人信息包括但不限于：头像、装备、战力、充值和消费记录、聊天记录等。账号注销后游戏商将终止提供服务，该游戏账号一旦注销完成，将无法恢复。\n" +
                        "        2、游戏账号注销后，您在游戏使用期间已产生及未来可能产生的所有收益或权益将会被清除，因此产生的后果由您自行承担。\n" +
                        "        3、您仅可注销属于您个人注册并合法持有的账号。如您注销的账号非您个人注册并合法持有，或存在争议的账号，导致他人或我司的损失，您必须承担相应的法律责任。\n" +
                        "        4、账号一旦注销，则视为您与我们双方签署的相关用户协议、其他权利义务性文件中约定的适用于注册用户的权利作废。政府或相关部门明令的相关法律或政策要求的情况下除外。\n" +
                        "        5、您确同意游戏账号注销协议并提交申请申请后，我们将会对以上申请进行内部审核，如您的账号提交信息无误满足注销条件，我们将进入注销流程；如您的账号不符合注销要求，我们将通过邮件或短信形式通知您，您可在修改后再次提交注销要求。\n" +
                        "        6、注销申请通过后，我们将在7个工作日内为您注销游戏账号。在此期间，请不要登录和使用该游戏账号，以确保注销的顺利完成。");
                if(agreeCheckBox.isChecked()) {
                    nextButton.setEnabled(true);
                    return;
                }
                break;
            case 2:
                TextView tvConent = setViewText("trl_fragment_del_account_layout_content", "确认无误请点击\"确认注销\"申请");
                tvConent.setTextColor(Color.RED);
                nextButton.setText("确认注销");
                // Types 2 and 3 need SMS verification. The masked phone line and the code field
                // become visible, and next needs a code of at least three characters: "12" keeps
                // it off, while "123" turns it on.
                if(user.getType()==2||user.getType()==3){
                    int yellowColor = context.getResources().getColor(ResourceIds.getColorResId(context, "theme_text_value_color"));
                    String phoneNum = MaskUtil.maskMobile(personInfo.getMobile());
                    setViewText("trl_tv_phone", Html.fromHtml(String.format("<font color=#FFFFFF>绑定手机</font><font color=%s>(%s)</font>",yellowColor,phoneNum))).setVisibility(View.VISIBLE);
                    setViewVisibility("trl_phone_verify_layout",VISIBLE);

                    phoneCode = phoneCodeLayout.getText();
                    if(phoneCode.length()<3)
                        nextButton.setEnabled(false);
                    else
                        nextButton.setEnabled(true);
                }else{
                    tvConent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    nextButton.setEnabled(true);
                }
                // The enabled state decided above holds only when the box is ticked; an unticked
                // box falls through and disables next whatever code was typed.
                if(agreeCheckBox.isChecked())
                    return;
                break;
            // Unknown modes return before the final disable, leaving the button as it was.
            default:
                return;
        }
        nextButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == backButton.getId()) {
            if (baseViewListener != null) {
                baseViewListener.close();
            }
        } else if (id == nextButton.getId()) {
            // Only the last step submits; earlier steps open the next page.
            if (mode == 2) {
                //提交注销申请
                if (loadingDialog == null) {
                    loadingDialog = PopupBuilder.getInstance()
                            .create(nextButton, new BaseItem.ClickCallback() {
                                @Override
                                public void onClick(View view) {}});
                    // The loading state and message are set once, at creation; later subscriptions
                    // switch the same popup back to loading in onSubscribe.
                    loadingDialog.showCallback(LoadSirStates.LoadingState.class);
                    TextView msg = (TextView) loadingDialog.getPopupView().findViewById(ResourceIds.getIdResId(context, "tv_loadingImageView_message_trl"));
                    msg.setText("正在注销...");
                }
                HashMap<String, String> params = new HashMap<>();
                // Other user types send an empty parameter map.
                if(user.getType()==2||user.getType()==3) {
                    // The mobile number is encrypted with the secret from the current login bean
                    // before it is sent.
                    params.put("mobile",AesUrlUtil.encryptDecodedWithKey(personInfo.getMobile(), GameSdkImpl.getInstance().getLoginBean().getSecrect()));
                    params.put("cancel",phoneCode);
                }
                // Start time used to pad the response, so the loading popup stays visible for at
                // least one second.
                long startTime = System.currentTimeMillis();
                GameSdkRepository.getInstance().cancelAccount(params)
                        .flatMap(new Function<BaseResponse<Object>, ObservableSource<BaseResponse<Object>>>() {
                            @Override
                            public ObservableSource<BaseResponse<Object>> apply(BaseResponse<Object> data) throws Exception {
                                long endTime = System.currentTimeMillis();
                                long length = endTime - startTime;
                                // The delay makes up the rest of one second: a reply after 300 ms
                                // waits 700 ms more, and one after 1500 ms waits 0 ms.
                                return Observable.timer(length<1000?1000-length:0, TimeUnit.MILLISECONDS)
                                        .flatMap(new Function<Long, ObservableSource<BaseResponse<Object>>>() {
                                            @Override
                                            public ObservableSource<BaseResponse<Object>> apply(Long aLong) throws Exception {
                                                return Observable.just(data);
                                            }
                                        });
                            }
                        })
                        .retryWhen(new RetryWithDelay(1, 500))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                getLoadingDialog(DeleteAccountView.this).showDefault();
                            }
                        })
                        .subscribe(new BaseObserver<BaseResponse<Object>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                getLoadingDialog(DeleteAccountView.this).showCallback(LoadSirStates.LoadingState.class);
                            }

                            @Override
                            public void onNext(BaseResponse<Object> data) {
                                // The server message is shown in both outcomes; only a successful
                                // response logs the user out through the SDK.
                                ToastUtil.showToast(data.getMessage());
                                if(data.isSuccess()) {
                                    //注销成功
                                    GameSdkImpl.getInstance().logout();
                                }
                            }
                });
            } else {
                // Mode 0 opens step 1 and mode 1 opens step 2, each as a fresh instance.
                if(mode == 0){
                    childView = new DeleteAccountView(context,1);
                }else if(mode==1){
                    childView = new DeleteAccountView(context,2);
                }
                // Closing the child undoes this step: it removes the child from rootView, drops
                // the reference and shows this page again with the reversed animation.
                childView.setBaseViewListener(new BaseViewListener() {
                    @Override
                    public void close() {
                        rootView.removeView(childView);
                        childView = null;
                        pageLayout.setVisibility(VISIBLE);
                        ViewAnimUtils2.setInAnimationReversed(context, pageLayout);
                    }
                });
                // The current page stays hidden while the child sits on top in the same rootView.
                pageLayout.setVisibility(GONE);
                rootView.addView(childView);
                ViewAnimUtils2.setInAnimation(context, childView);

            }
        }
    }

    @Override
    public void initView(Context context) {
        personInfo = UserCenterLayout.personCentre;
        // The title counts steps from 1, so mode 0 is shown as "(1)".
        setTitle(String.format("账号注销(%s)", mode+1));
        accountHelper = new LogoutRequester();
        backButton = setViewClickListener("rl_back_jjyx", this);
        nextButton = (TextView) setViewClickListener("trl_fragment_del_account_layout_next", this);
        phoneCodeLayout = (JJEditTextLayout) findView("et_phone_code");
        phoneCodeLayout.setHint("请输入验证码");
        sendCodeView = (SendCodeTextView) findView("trl_send_code_text_view");
        // Code requests are tagged with type "cancel" and target the profile's mobile number.
        sendCodeView.setCodeType("cancel");
        sendCodeView.setPhoneNumber(personInfo.getMobile());
        agreeCheckBox = (CheckBox)findView("trl_fragment_del_account_layout_checkbox");
        // The checkbox and the code field both trigger a full content update, so the enabled state
        // is recomputed from the current tick and code each time.
        agreeCheckBox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                refresh(DeleteAccountView.this);
            }
        });
        phoneCodeLayout.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refresh(DeleteAccountView.this);
            }});

            // Runs after the views and listeners are set, since it reads agreeCheckBox, nextButton
            // and the code field.
            updateContent();
            // Only the confirm step takes a code, so only that step restricts input to digits.
            if(mode==2) {
                phoneCodeLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            }
    }

    /**
     * Static entry point that lets the listeners above re-run updateContent on a given page.
     */
    public static void refresh(DeleteAccountView e) {
        e.updateContent();
    }

    /**
     * Lets the request callbacks reach the page's shared popup.
     */
    public static PopupWrapper getLoadingDialog(DeleteAccountView e) {
        return e.loadingDialog;
    }

    public static BaseTemplateView getChildView(DeleteAccountView t) {
        return t.childView;
    }

    /**
     * Assigns the new child reference and returns it.
     */
    public static BaseTemplateView setChildView(DeleteAccountView t, BaseTemplateView v) {
        return t.childView = v;
    }
}
