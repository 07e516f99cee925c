/*
 * Lets the user submit a real name and ID number for verification, or shows details that are
 * already verified. initView reads the PersonCentre argument and creates an FcmChecker with this
 * fragment as its ActionCallback. It then calls bindViews before bindListeners, because the
 * listeners attach to the views that bindViews looks up. submit checks both inputs, shows loading
 * and hands the values to FcmChecker.checkFcm. When onAction is called back, the fragment calls
 * onFinish and goes back.
 */
package app.account.bind;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.utils.ResourceIds;

import account.FcmChecker;
import app.callback.ActionCallback;
import app.ui2.SimpleTextWatcher;
import app.h5pay.ToastUtil;

public class IdentityVerifyFragment extends BaseFragment implements View.OnClickListener, ActionCallback {
    public PersonCentre personInfo;

    public TextView nameInput;
    public TextView idNumberInput;
    public ImageView clearIcon;
    public RelativeLayout closeLayout;
    public LinearLayout inputLayout;
    public LinearLayout verifiedLayout;
    public Button commitButton;
    public TextView nameText;
    public TextView idNumberText;

    public FcmChecker presenter;

    public String realName;
    public String idNumber;

    /**
     * This watcher only toggles the clear icon, which clears the ID number field. It is attached
     * to idNumberInput alone, not to the name field.
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                clearIcon.setVisibility(View.VISIBLE);
            } else {
                clearIcon.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void initView() {
        personInfo = (PersonCentre) getArguments().getSerializable("PersonCentre");
        presenter = new FcmChecker(this);
        bindViews();
        bindListeners();
    }

    @Override
    public String getLayoutName() {
        return "trl_identi_layout";
    }

    private void bindViews() {
        closeLayout = rootView.findViewById(ResourceIds.getIdResId(hostActivity, "rl_guanbi_trl"));
        inputLayout = rootView.findViewById(ResourceIds.getIdResId(hostActivity, "ll_identi1"));
        nameInput = rootView.findViewById(ResourceIds.getIdResId(hostActivity, "et_name"));
        idNumberInput = rootView.findViewById(ResourceIds.getIdResId(hostActivity, "et_identi"));
        clearIcon = rootView.findViewById(ResourceIds.getIdResId(hostActivity, "iv_clear_trl"));
        commitButton = rootView.findViewById(ResourceIds.getIdResId(hostActivity, "bt_commit_trl"));
        verifiedLayout = rootView.findViewById(ResourceIds.getIdResId(hostActivity, "ll_identi2"));
        nameText = rootView.findViewById(ResourceIds.getIdResId(hostActivity, "tv_name_trl"));
        idNumberText = rootView.findViewById(ResourceIds.getIdResId(hostActivity, "tv_identi_trl"));

        // The stored name and card id are filled in even when the input form is shown, but they
        // are only seen through verifiedLayout.
        nameText.setText(personInfo.getName());
        idNumberText.setText(personInfo.getCardid());
        // An isadult value of 1 hides the form and the commit button and shows the verified
        // details, while 0 shows the form. Any other value leaves each layout as the layout file
        // sets it.
        int isAdult = personInfo.getIsadult();
        if(isAdult==1){
            inputLayout.setVisibility(View.GONE);
            verifiedLayout.setVisibility(View.VISIBLE);
            commitButton.setVisibility(View.GONE);
        }else if(isAdult==0){
            verifiedLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void bindListeners() {
        idNumberInput.addTextChangedListener(textWatcher);
        clearIcon.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == closeLayout.getId()) {
            // Closing reports RESULT_CANCELED to whoever started the host activity, then ends that
            // activity.
            hostActivity.setResult(Activity.RESULT_CANCELED);
            hostActivity.finish();
        } else if (id == clearIcon.getId()) {
            // Setting empty text fires the watcher, which hides the clear icon again.
            idNumberInput.setText("");
        } else if (id == commitButton.getId()) {
            submit();
        }
    }

    private void submit() {
        // Both values are trimmed before the checks, so input made only of spaces counts as empty.
        // The name is checked first, so when both are empty only the name prompt appears.
        realName = nameInput.getText().toString().trim();
        idNumber = idNumberInput.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.showToast("请输入身份证号码");
            return;
        }
        showLoading();
        presenter.checkFcm(realName,idNumber);
    }

    @Override
    public void onAction() {
        onFinish();
        hostActivity.onBackPressed();
    }
}
