/*
 * Shows a real-name verification screen: if the current user's fcm flag is 1 it displays the
 * stored name and ID card number from the PersonCentre argument, otherwise it shows two input
 * fields. Text watchers on both fields call updateCommitState, which shows or hides the clear icon
 * and enables the commit button once both inputs are long enough. Commit sends the trimmed name
 * and ID through AccountApi.verifyIdentity behind a loading dialog. On success the hosting
 * activity finishes with RESULT_OK; on failure the server message is shown as a toast.
 */
package com.pelmevo.gamesdk.ui.fragment;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.callback.CompleteCallback;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RetryWithDelay;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;

import java.util.HashMap;

public class AuthenticationFragment extends BaseFragment implements View.OnClickListener, CompleteCallback {
    private View idInfoView1;
    private View idInfoView2;
    private TextView nameText;
    private TextView idText;
    private EditText nameEdit;
    private EditText idEdit;
    private Button commitButton;
    private ImageView clearButton;

    /**
     * Profile read from the arguments under the key "PersonCentre"; it may be null, in which case
     * the verified-info labels keep their layout text.
     */
    private PersonCentre personCentre;

    /**
     * Both watchers call the same handler, so an edit in either field re-checks the button using
     * the current contents of both fields.
     */
    TextWatcher nameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            updateCommitState();
        }
    };


    TextWatcher idWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            updateCommitState();
        }
    };

    /**
     * Both fields are trimmed before sending, so leading and trailing spaces never reach the
     * request.
     */
    private void submitAuth() {
        String name = nameEdit.getText().toString().trim();
        String id = idEdit.getText().toString().trim();

        AccountApi.getInstance()
                .verifyIdentity(name, id)
                .gz(new RetryWithDelay(2, 500))
                .t(new RxTransformers().loadingDialog(this.activity, "正在实名认证..."))
                .ple(new ErrorObserver() {
                    // The emitted value arrives untyped and is cast to the expected response type;
                    // a payload that is not a BaseResponse would throw ClassCastException here.
                    @Override
                    public void a_(Object o) {
                        onResponse((BaseResponse<HashMap<String, Integer>>) o);
                    }

                    public void onResponse(BaseResponse<HashMap<String, Integer>> response) {
                        // Success closes the hosting activity with RESULT_OK so the caller can
                        // tell that verification went through; failure keeps the screen open and
                        // shows the server message.
                        if (response.isSuccess()) {
                            int fcm = response.getResult().get("fcm");
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            ToastUtil.showToastOnUiThread(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public String getLayoutName() {
        return "trl_authentication_info_fragment";
    }

    /**
     * Looks up each view by resource name through ResourceUtil, then attaches the watchers and
     * click listeners. It must run before any watcher fires, because updateCommitState reads all
     * four of these fields.
     */
    private void initViews() {
        idInfoView1 = rootView.findViewById(ResourceUtil.getViewId(context, "trl_authentication_info_fragment_id_info_view1"));
        idInfoView2 = rootView.findViewById(ResourceUtil.getViewId(context, "trl_authentication_info_fragment_id_info_view2"));
        nameText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "trl_authentication_info_fragment_name"));
        idText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "trl_authentication_info_fragment_id"));
        nameEdit = (EditText) rootView.findViewById(ResourceUtil.getViewId(context, "et_name"));
        idEdit = (EditText) rootView.findViewById(ResourceUtil.getViewId(context, "et_identi"));
        clearButton = (ImageView) rootView.findViewById(ResourceUtil.getViewId(context, "iv_clear_trl"));
        commitButton = (Button) rootView.findViewById(ResourceUtil.getViewId(context, "trl_identi_layout_bt_commit"));

        nameEdit.addTextChangedListener(nameWatcher);
        idEdit.addTextChangedListener(idWatcher);

        clearButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setTitle("实名认证");

        // Read before the views are bound, but used only afterwards, and only when the user is
        // already verified.
        personCentre = (PersonCentre) getArguments().getSerializable("PersonCentre");

        User user = SdkCore.getInstance().getUser();

        initViews();

        // Both panels start hidden and one is then shown, chosen by user.getFcm(): 1 shows the
        // read-only info panel, and any other value shows the input panel.
        idInfoView1.setVisibility(View.GONE);
        idInfoView2.setVisibility(View.GONE);

        if (user.getFcm() == 1) {
            idInfoView1.setVisibility(View.VISIBLE);
            if (personCentre != null) {
                nameText.setText(personCentre.getName());
                idText.setText(personCentre.getCardid());
            }
        } else { //未认证显示输入框
            idInfoView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: a 2-character name and an 18-character ID give 2 > 1 and 18 > 10, which enables
     * commit, while a 10-character ID leaves it disabled. The clear icon depends only on the ID
     * field.
     */
    private void updateCommitState(){
        nameEdit.invalidate();
        idEdit.invalidate();
        rootView.invalidate();

        boolean enabled = false;

        int nameTextLength = nameEdit.getText().toString().length();
        int idLength = idEdit.getText().toString().length();

        if (idLength > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }

        if (nameTextLength > 1 && idLength > 10) {
            enabled = true;
        }

        commitButton.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Clicks are matched by view id. Clearing the ID field fires idWatcher, which hides the
        // clear icon and disables commit again.
        if (vid == clearButton.getId()) {
            idEdit.setText("");
        } else if (vid == commitButton.getId()) {
            submitAuth();
        }
    }

    /**
     * The CompleteCallback hook takes no action on this screen.
     */
    @Override
    public void onComplete() {

    }
}
