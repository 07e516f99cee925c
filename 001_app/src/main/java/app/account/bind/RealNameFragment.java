/*
 * Real-name verification screen. initView reads a PersonCentre from the arguments and the current
 * user's fcm flag: when fcm is 1 it shows the verified panel with the stored name and ID, and
 * otherwise it shows the input form. Text watchers on both inputs call updateSubmitState, which
 * enables the submit button based on the input lengths. Submitting sends the name and ID number
 * through GameSdkRepository.verifyIdentity with a retry policy and a loading dialog; on success
 * the host activity gets RESULT_OK and finishes, and on failure the server's message is shown.
 */
package app.account.bind;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.ActionCallback;
import app.h5pay.ToastUtil;
import network.GameSdkRepository;
import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.rx.RetryWithDelay;
import app.ui2.SimpleTextWatcher;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceIds;

import java.util.HashMap;

public class RealNameFragment
        extends BaseFragment
        implements View.OnClickListener, ActionCallback {

    public View verifiedInfoView;
    public View unverifiedInfoView;
    public TextView nameLabel;
    public TextView idLabel;
    public EditText nameEdit;
    public EditText idEdit;
    public Button submitButton;
    public ImageView clearIdButton;
    public PersonCentre personCentre;
    /**
     * Both watchers recompute the button state after every edit, so each field change checks both
     * lengths again.
     */
    public TextWatcher nameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };
    public TextWatcher idWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    @Override
    public void initView() {

        setupTitleBar("实名认证");

        // The arguments bundle must exist; the PersonCentre inside it may be null and is only
        // checked in the verified branch.
        Bundle extras = getArguments();
        personCentre = (PersonCentre) extras.getSerializable("PersonCentre");
        User user = GameSdkImpl.getInstance().getUser();

        bindViews();



        // Both panels are hidden first so that exactly one becomes visible below.
        verifiedInfoView.setVisibility(View.GONE);
        unverifiedInfoView.setVisibility(View.GONE);
        // Only fcm == 1 counts as verified; any other value, for example 0, shows the input form.
        if (user.getFcm() == 1) {
            verifiedInfoView.setVisibility(View.VISIBLE);
            if(personCentre!=null){
                nameLabel.setText(personCentre.getName());
                idLabel.setText(personCentre.getCardid());
            }
        } else {
            unverifiedInfoView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Looks up the views by resource name and attaches the watchers and the click listener; it
     * must run before the panels are toggled in initView.
     */
    private void bindViews() {
        verifiedInfoView = rootView.findViewById(ResourceIds.getIdResId(context, "trl_authentication_info_fragment_id_info_view1"));
        unverifiedInfoView = rootView.findViewById(ResourceIds.getIdResId(context, "trl_authentication_info_fragment_id_info_view2"));
        nameLabel = (TextView) rootView.findViewById(ResourceIds.getIdResId(context, "trl_authentication_info_fragment_name"));
        idLabel = (TextView) rootView.findViewById(ResourceIds.getIdResId(context, "trl_authentication_info_fragment_id"));
        nameEdit = (EditText) rootView.findViewById(ResourceIds.getIdResId(context, "et_name"));
        idEdit = (EditText) rootView.findViewById(ResourceIds.getIdResId(context, "et_identi"));
        clearIdButton = (ImageView) rootView.findViewById(ResourceIds.getIdResId(context, "iv_clear_trl"));
        submitButton = (Button) rootView.findViewById(ResourceIds.getIdResId(context, "trl_identi_layout_bt_commit"));
        nameEdit.addTextChangedListener(nameWatcher);
        idEdit.addTextChangedListener(idWatcher);
        clearIdButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == clearIdButton.getId()) {
            idEdit.setText("");
        } else if (id == submitButton.getId()) {
            submitRealName();
        }

    }

    @Override
    public String getLayoutName() {
        return "trl_authentication_info_fragment";
    }

    @Override
    public void onAction() {

    }


    /**
     * Does no validation of its own; it relies on updateSubmitState having enabled the button only
     * for long enough input.
     */
    public final void submitRealName() {
        String name = nameEdit.getText().toString().trim();
        String cardnum = idEdit.getText().toString().trim();

        // retryWhen comes before compose, so the loading wrapper is applied to the stream that
        // already includes the retries.
        GameSdkRepository.getInstance().verifyIdentity(name, cardnum)
                .retryWhen(new RetryWithDelay(2L, 500L))
                .compose(new LoadingTransformer().withLoading(hostActivity,"正在实名认证..."))
                .subscribe(new BaseObserver<BaseResponse<HashMap<String, Integer>>>() {
                    @Override
                    public void onNext(BaseResponse<HashMap<String, Integer>> result) {
                        if (result.isSuccess()) {
                            // Unboxing to int requires the result map to contain "fcm".
                            int fcm = result.getResult().get("fcm");

                            // RESULT_OK tells whoever started the host activity that verification
                            // succeeded.
                            hostActivity.setResult(Activity.RESULT_OK);
                            hostActivity.finish();
                        } else {
                            ToastUtil.showToast(result.getMessage());
                        }
                    }
                });
    }

    public final void updateSubmitState() {
        nameEdit.invalidate();
        idEdit.invalidate();
        rootView.invalidate();
        // The lengths are measured on untrimmed text, while submitRealName trims, so spaces count
        // toward enabling the button.
        int length = nameEdit.getText().toString().length();
        int length1 = idEdit.getText().toString().length();

        if (length1 > 0) {
            clearIdButton.setVisibility(View.VISIBLE);
        } else {
            clearIdButton.setVisibility(View.GONE);
        }

        // For example, a two-character name and an 18-character ID enable submit, while a
        // 10-character ID or a one-character name keeps it disabled.
        submitButton.setEnabled(length > 1 && length1 > 10);
    }
}
