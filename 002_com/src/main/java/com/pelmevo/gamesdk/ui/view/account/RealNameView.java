/*
 * Collects a real name and an ID card number and submits them through AccountApi.verifyIdentity,
 * either for the game's real-name step (type 1) or for the account centre (type 2). When the type
 * is 2 and the stored PersonCentre already marks the user as adult, the view shows the recorded
 * name and card number instead of the input area. A loading view covers the operation area while a
 * request runs and is hidden when the request ends; the response is held until at least one second
 * has passed since the click. On success, type 1 reports back through the callback given to
 * setCallback, while type 2 marks the PersonCentre as adult and notifies the view listener.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.ui.widget.loading.LoadCallbacks;
import com.pelmevo.gamesdk.ui.widget.loading.callback.Callback;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewHolder;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewManager;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.c.t_2;
import t.t.t.nn.nn.c.y;
import t.t.t.nn.nn.guv;
import t.t.t.nn.nn.gz;

public class RealNameView extends BaseView implements View.OnClickListener {
    private View backButton;
    private View commitButton;
    private JJEditTextLayout nameLayout;
    private JJEditTextLayout idLayout;
    private int authType;//1，游戏实名，2：自己防沉迷实名
    /**
     * Must be set through setCallback before a type 1 verification succeeds, because the success
     * path calls it without a null check.
     */
    private PublicBean<Integer> callback;
    /**
     * Current text of the two fields, starting empty so the length checks always have a string.
     */
    private String name = "";
    private String idCard = "";
    private View toolbar;
    private View infoView1;
    private View infoView2;
    private View operateLayout;
    /**
     * Registered over operateLayout in the constructor and shared by the reload listener, the
     * delayed runnable and the submit flow.
     */
    private LoadingViewHolder<RealNameView> loadingView;
    public RealNameView(Context context,int type) {
        super(context);
        authType = type;
        toolbar = findViewByName("public_toolbar");
        infoView1 = findViewByName("trl_authentication_info_fragment_id_info_view1");
        infoView2 = findViewByName("trl_authentication_info_fragment_id_info_view2");
        operateLayout = findViewByName("trl_operate_layout");
        nameLayout = (JJEditTextLayout) findViewByName("et_name");
        nameLayout.setHint("请输入真实姓名");
        idLayout = (JJEditTextLayout) findViewByName("et_identi");
        idLayout.setHint("请输入身份证号码");
        // The ID field accepts only digits and the letter x in either case; other characters are
        // rejected as they are typed.
        idLayout.getEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
        backButton = setViewClickListener("rl_back_jjyx",this);
        commitButton = setViewClickListener("trl_identi_layout_bt_commit",this);
        // The && short-circuits, so UserCenterView.personCentre is read only for type 2 and type 1
        // works without it. For example, type 2 with isadult 1 shows info view 1 filled with the
        // stored name and card id.
        if (authType ==2 && UserCenterView.personCentre.getIsadult() == 1){
            infoView1.setVisibility(View.VISIBLE);
            infoView2.setVisibility(View.GONE);
            PersonCentre personCentre = UserCenterView.personCentre;
            setViewText("trl_tv_name",personCentre.getName());
            setViewText("textview_id",personCentre.getCardid());
        }else {
            // Every other case (type 1, or type 2 not yet adult) shows the input form as a rounded
            // panel without the toolbar.
            toolbar.setVisibility(View.GONE);
            contentView.setBackgroundResource(ResourceUtil.getDrawableId(context,"trl_dr_theme_radius10"));
            infoView1.setVisibility(View.GONE);
            infoView2.setVisibility(View.VISIBLE);
        }
        nameLayout.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                updateSubmitState();
            }
        });
        idLayout.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                idCard = s.toString();
                updateSubmitState();
            }
        });

        // 为操作区域注册加载状态视图
        loadingView = LoadingViewManager.getInstance().register(operateLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View view) {
                Context context = SdkCore.getInstance().getActivity();
                // Only a reload from the error layout's root shows the loading state again; a
                // reload from any other view is ignored.
                if (view.getId() == ResourceUtil.getViewId(context,"trl_loadsir_err_root")) {
                    loadingView.showCallback(LoadCallbacks.LoadingCallback.class);
                }
            }
        });

        // Posted to the main looper, so it runs after the constructor returns. It sets the first
        // button state and switches the holder to its success state.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 刷新提交按钮状态
                updateSubmitState();
                // ✅ 隐藏加载界面
                loadingView.showSuccess();
            }
        }, 10);
    }

    /**
     * Needs a name of at least 2 characters and an ID of at least 11. A 2-character name with an
     * 18-character ID enables the button; a 1-character name keeps it disabled. The disabled state
     * is also dimmed to half alpha.
     */
    private void updateSubmitState(){
        if (name.length()>1&&idCard.length()>10){
            commitButton.setEnabled(true);
            commitButton.setAlpha(1f);
        }else {
            commitButton.setEnabled(false);
            commitButton.setAlpha(0.5f);
        }
    }

    @Override
    public void initView(Context context) {
        setTitle("实名认证");
    }

    @Override
    public void onClick(View v) {
        int v1 = v.getId();
        if (v1==backButton.getId()){
            if (baseViewListener!=null){
                baseViewListener.onEvent();
            }
        }else if (v1==commitButton.getId()){
            // The loading callback and its message are shown before the request starts, so the
            // operation area stays covered while waiting.
            loadingView.showCallback(LoadCallbacks.LoadingCallback.class);
            TextView textView = loadingView.getLoadLayout().findViewById(
                    ResourceUtil.getViewId(context,"tv_loadingImageView_message_trl")
            );
            textView.setText("实名认证中...");
            // Captured before the call so the response handler can measure the elapsed time. It is
            // never reassigned, so the inner class can use it.
            long startTime = System.currentTimeMillis();
            AccountApi.getInstance().verifyIdentity(name,idCard)
                    .v(new y<BaseResponse<HashMap<String,Integer>>, guv<BaseResponse<HashMap<String,Integer>>>>() {
                        @Override
                        public guv<BaseResponse<HashMap<String, Integer>>> t(BaseResponse<HashMap<String, Integer>> response) {
                            long responseTime = System.currentTimeMillis();
                            // The value passed on is the time left until one second: a reply after
                            // 300 ms yields 700, a reply after 1500 ms yields 0, so it is never
                            // negative.
                            long duration = responseTime - startTime;

                            // 确保请求至少延迟 1 秒后才返回
                            return gz.nn(duration < 1000 ? (1000 - duration) : 0, TimeUnit.MILLISECONDS)
                                    .v(new y<Long, guv<BaseResponse<HashMap<String, Integer>>>>() {
                                        @Override
                                        public guv<BaseResponse<HashMap<String, Integer>>> t(Long delay) {
                                            // The original response is passed on unchanged; the
                                            // Long argument is not used.
                                            return gz.t(response);
                                        }
                                    });
                        }
                    })
                    .gz(new RetryWithDelay(2,500))
                    .yq(t.t.t.nn.nn.z.nn.nn())
                    .t(t.t.t.nn.nn.t.nn.t_2.t())
                    .nn(new t_2() {
                        @Override
                        public void t() {
                            // ✅ 隐藏加载界面
                            loadingView.showSuccess();
                        }
                    })
                    .ple(new ErrorObserver() {
                        @Override
                        public void a_(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<HashMap<String, Integer>> response) {
                            // The server message is shown for every reply, whether the check
                            // passed or failed.
                            ToastUtil.showToastOnUiThread(response.getMessage());
                            if (response.isSuccess()){
                                response.getResult().get("fcm").intValue();
                                // Type 1 hands 1 to the caller's callback. Type 2 marks the user
                                // as adult locally and notifies the listener, but only when a
                                // listener is set.
                                if (authType==1){
                                    callback.onCallback(1);
                                }else {
                                    if (baseViewListener!=null){
                                        UserCenterView.personCentre.setIsadult(1);
                                        baseViewListener.onEvent();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    public void setCallback(PublicBean<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public String getLayoutId(Context context) {
        return "trl_authentication_info_fragment";
    }
}
