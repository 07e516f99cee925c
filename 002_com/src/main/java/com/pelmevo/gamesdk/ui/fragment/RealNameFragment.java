/*
 * Real-name verification screen that either shows identity details already on record or collects a
 * name and ID number to submit. initView reads the PersonCentre argument and creates an
 * FcmStatusRequest with this fragment as its completion callback. It then finds the views and
 * binds the listeners. When isadult is 1 the read-only block is shown and the form and submit
 * button are hidden; when it is 0 the form is shown. Submitting checks both fields, shows a
 * loading indicator and calls fetchFcmStatus, and onComplete hides the indicator and goes back.
 */
package com.pelmevo.gamesdk.ui.fragment;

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
import com.pelmevo.gamesdk.callback.CompleteCallback;
import com.pelmevo.gamesdk.d.login.FcmStatusRequest;
import com.pelmevo.gamesdk.ui.view.SimpleTextWatcher;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * Description: 实名认证
 */

public class RealNameFragment extends BaseFragment implements View.OnClickListener,CompleteCallback {
    RelativeLayout closeLayout;
    LinearLayout identityOneLayout;
    TextView nameInput;
    TextView idInput;
    ImageView clearButton;
    Button commitButton;
    LinearLayout identityTwoLayout;
    TextView nameText;
    TextView idText;
    /**
     * Hold the trimmed values from the most recent submit attempt.
     */
    String idNumber;
    String name;
    PersonCentre personCentre;
    private FcmStatusRequest presenter;

    private void bindListeners() {
        idInput.addTextChangedListener(textWatcher);
        clearButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
    }

    private void initViews() {
        closeLayout=(RelativeLayout)rootView.findViewById(ResourceUtil.getViewId(context, "rl_guanbi_trl"));
        identityOneLayout=(LinearLayout)rootView.findViewById(ResourceUtil.getViewId(context, "ll_identi1"));
        nameInput=(TextView)rootView.findViewById(ResourceUtil.getViewId(context, "et_name"));
        idInput=(TextView)rootView.findViewById(ResourceUtil.getViewId(context, "et_identi"));
        clearButton=(ImageView)rootView.findViewById(ResourceUtil.getViewId(context, "iv_clear_trl"));
        commitButton=(Button) rootView.findViewById(ResourceUtil.getViewId(context, "bt_commit_trl"));
        identityTwoLayout=(LinearLayout)rootView.findViewById(ResourceUtil.getViewId(context, "ll_identi2"));
        nameText=(TextView)rootView.findViewById(ResourceUtil.getViewId(context, "tv_name_trl"));
        idText=(TextView)rootView.findViewById(ResourceUtil.getViewId(context, "tv_identi_trl"));

        nameText.setText(personCentre.getName());
        idText.setText(personCentre.getCardid());
        // Any value other than 0 or 1 leaves both blocks with whatever visibility the layout gives
        // them.
        int isAdult = personCentre.getIsadult();

        if (isAdult == 1) {
            identityOneLayout.setVisibility(View.GONE);
            identityTwoLayout.setVisibility(View.VISIBLE);
            commitButton.setVisibility(View.GONE);
        } else if (isAdult == 0) {
            identityTwoLayout.setVisibility(View.GONE);
            identityOneLayout.setVisibility(View.VISIBLE);
        }
    }

    private void submit() {
        name = nameInput.getText().toString().trim();
        // Both values are trimmed, so whitespace-only input counts as empty and is rejected with a
        // toast before any request is made.
        idNumber = idInput.getText().toString().trim();if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastOnUiThread("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.showToastOnUiThread("请输入身份证号码");
            return;
        }

        // The indicator shown here is hidden only in onComplete.
        showLoading();
        presenter.fetchFcmStatus(name, idNumber);
    }
    @Override
    public void onComplete() {
        hideLoading();
        activity.onBackPressed();
    }

    @Override
    public String getLayoutName() {
        return "trl_identi_layout";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == closeLayout.getId()) {
            // Closing reports RESULT_CANCELED to the hosting activity and finishes it, rather than
            // going back like onComplete.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } else if (v.getId() == clearButton.getId()) {
            idInput.setText("");
        } else if (v.getId() == commitButton.getId()) {
            submit();
        }
    }

    /**
     * Keeps the clear button visible only while the ID field holds at least one character.
     */
    TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void initView() {
            // 获取传参
        personCentre = (PersonCentre) getArguments().getSerializable("PersonCentre");
        // Passes this fragment as the CompleteCallback, so the request's completion lands in
        // onComplete.
        presenter = new FcmStatusRequest(RealNameFragment.this);//请求类实例化
        // personCentre must be set first because initViews reads it, and the views must be found
        // before bindListeners attaches listeners to them.
        initViews();
        bindListeners();
    }
}
