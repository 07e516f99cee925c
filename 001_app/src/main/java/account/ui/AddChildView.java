/*
 * Lets the signed-in user create a sub-account by name. A text watcher keeps childName in step
 * with the input and allows only names of 6 to 10 characters. initView builds a loading popup over
 * the scroll view, then posts a short delayed task that sets the first button state and shows the
 * default content. Clicking add calls addSubAccount with retries and shows loading until the
 * stream ends. On success it hands the new sub-user to the callback given to setListener and
 * closes the view; otherwise it shows the server message.
 */
package account.ui;

import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.functions.Action;
import a.a.a.io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.AddSacountBean;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.utils.ResourceIds;
import app.h5pay.ToastUtil;
import network.GameSdkRepository;
import app.menu.PopupBuilder;
import app.menu.PopupWrapper;
import popupitem.BaseItem;
import app.rx.BaseObserver;
import app.rx.RetryWithDelay;
import app.loadsir.LoadSirStates;
import app.ui.BaseTemplateView;
import app.ui2.SimpleTextWatcher;

public class AddChildView extends BaseTemplateView implements View.OnClickListener {
    public View backView;
    public JJEditTextLayout childNameLayout;
    public Button addButton;
    /**
     * Receives the created sub-user. Set it through setListener before a successful add, since
     * onNext calls it with no null check.
     */
    public PublicBean<User.SuserBean> callback;
    /**
     * Starts empty, so the button stays disabled until the user types.
     */
    public String childName = "";
    public PopupWrapper loader;
    public ScrollView scrollView;

    public AddChildView(Context context) {
        super(context);
    }

    /**
     * Enables the button only for lengths 6 through 10. For example, "abcde" (5 characters) or an
     * 11-character name disables the button and dims it to half alpha, while "abcdef" enables it.
     */
    private void updateAddButton() {
        if (TextUtils.isEmpty(this.childName) || this.childName.length() < 6 || this.childName.length() > 10) {
            this.addButton.setEnabled(false);
            this.addButton.setAlpha(0.5f);
            return;
        }
        this.addButton.setEnabled(true);
        this.addButton.setAlpha(1.0f);
    }

    @Override
    public String getLayoutName(Context context) {
        return "trl_add_child_layout";
    }

    @Override
    public void initView(Context context) {
        setTitle("添加子账号");

        this.scrollView = (ScrollView) findView("trl_scrollView");
        this.childNameLayout = (JJEditTextLayout) findView("et_bt_add_child_jjyx");
        this.childNameLayout.setHint("小号名称不能大于10个字符");
        this.backView = setViewClickListener("rl_back_jjyx", this);
        this.addButton = (Button) setViewClickListener("bt_add_child_jjyx", this);
        this.childNameLayout.setExternalWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                childName = s.toString();
                updateAddButton();
            }
        });

        this.loader = PopupBuilder.getInstance().create(this.scrollView, new BaseItem.ClickCallback() {
            @Override
            public void onClick(View v) {
                // Tapping the root of the error state switches the popup back to the loading
                // state.
                if (v.getId() == ResourceIds.getIdResId(GameSdkImpl.getInstance().getActivity(), "trl_loadsir_err_root")) {
                    loader.showCallback(LoadSirStates.LoadingState.class);
                }
            }
        });
        // The 10 ms post makes the first button update and showDefault run after the current
        // main-thread work, once the popup exists.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                updateAddButton();
                loader.showDefault();
            }
        }, 10);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == this.backView.getId()) {
            this.baseViewListener.close();
        } else if (id == this.addButton.getId()) {
            final User user = GameSdkImpl.getInstance().getUser();
            // Sends the layout's current text, which the watcher also copies into childName.
            final String username = this.childNameLayout.getText();
            loader.showCallback(LoadSirStates.LoadingState.class);
            // RetryWithDelay is given 4 and 500. The request runs on the io scheduler and results
            // arrive on the main thread. doFinally restores the default content after success,
            // error or disposal.
            GameSdkRepository.getInstance().addSubAccount(user, username).retryWhen(new RetryWithDelay(4, 500)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
                @Override
                public void run() throws Exception {
                    loader.showDefault();
                }
            }).subscribe(new BaseObserver<BaseResponse<AddSacountBean>>() {
                @Override
                public void onNext(BaseResponse<AddSacountBean> result) {
                    // On failure the view stays open and shows the server message, so the user can
                    // edit the name and try again.
                    if (result.isSuccess()) {
                        AddSacountBean bean = result.getResult();
                        Intent intent = new Intent();
                        intent.putExtra("SuserBean", bean.getSuser());
                        callback.onCallback(bean.getSuser());
                        baseViewListener.close();
                        return;
                    }
                    ToastUtil.showToast(result.getMessage());
                }
            });
        }
    }

    public void setListener(PublicBean<User.SuserBean> listener) {
        this.callback = listener;
    }
}
