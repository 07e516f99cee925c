/*
 * Password-recovery dialog that collects a phone number and a verification code and, once the
 * server accepts them, builds a ResetPasswordDialog. Text watchers copy the inputs into phone and
 * code and re-evaluate the OK button. OK hands the phone and the freshly read, trimmed code to
 * UserInfoFetcher, whose list result is passed to the reset dialog. onResult and onCancel end the
 * loading state, and the constructor inflates, wires and shows the dialog itself.
 */
package dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.ui.view.PhoneEditText;
import com.pelmevo.gamesdk.ui.widget.SendCodeTextView;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;

import account.UserInfoFetcher;
import app.callback.ResultCallback;
import app.h5pay.ToastUtil;
import app.ui.BaseDialog2;
import app.ui2.SimpleTextWatcher;

import java.util.List;

public class FindPasswordDialog extends BaseDialog2 implements View.OnClickListener, ResultCallback {
    public View backButton;
    public View okButton;
    public View closeButton;
    public View sendCallButton;
    public PhoneEditText phoneInput;
    public EditText codeInput;
    public SendCodeTextView sendCodeView;

    public String phone = "";
    public String code = "";

    public UserInfoFetcher presenter;

    public FindPasswordDialog(Context context) {
        super(context);

        this.contentView = this.inflater.inflate(ResourceIds.getLayoutResId(context, "trl_findpasswrod_layout"), null);
        this.setContentView(this.contentView);
        initViews(context);
        presenter = new UserInfoFetcher(this);

        // show() comes last, after the views and the presenter exist, so a click can never reach a
        // null presenter.
        this.show();
    }

    @Override
    public void onClick(View v) {
        // Back dismisses only this dialog, while the close button goes through
        // BaseDialog2.dismissAll instead.
        if (v.getId() == backButton.getId()) {
            dismiss();
        } else if (v.getId() == okButton.getId()) {
            // The code is re-read and trimmed here, so trailing spaces that counted toward
            // enabling OK through the untrimmed code field are not sent.
            final String inputCode = codeInput.getText().toString().trim();
            presenter.fetchUser(phone, inputCode,new PublicBean<List<String>>() {
                @Override
                public void onCallback(List<String> bean) {
                    // The reset dialog receives the same phone and trimmed code together with the
                    // list returned by fetchUser.
                    ResetPasswordDialog dialog = new ResetPasswordDialog(context, phone, inputCode, bean);
                }
            });
        } else if (v.getId() == this.sendCallButton.getId()) {
           presenter.showDialog();
        } else if (v.getId() == closeButton.getId()) {
            BaseDialog2.dismissAll();
        }
    }


    public final void initViews(Context context) {
        okButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "bt_findpass_ok_trl"));

        sendCallButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "tv_findpass_calls_trl"));

        phoneInput = (PhoneEditText) contentView.findViewById(ResourceIds.getIdResId(this.context, "et_findpass_phone_trl"));
        codeInput = (EditText) contentView.findViewById(ResourceIds.getIdResId(this.context, "et_findpass_code_trl"));

        closeButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "image_findpass_close_trl"));

        backButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "image_findpass_back_trl"));

        sendCodeView = (SendCodeTextView) contentView.findViewById(ResourceIds.getIdResId(this.context, "tv_send_identi1_trl"));
        // The "ret" code type and the phone set later in updateOkButton configure the code sender
        // for this recovery flow.
        sendCodeView.setCodeType("ret");

        bindListeners();
    }

    public final void bindListeners() {
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        sendCallButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(phoneWatcher);
        codeInput.addTextChangedListener(codeWatcher);
    }


    public TextWatcher phoneWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // The phone is trimmed before it is stored, so the 11-character check in
            // updateOkButton ignores surrounding spaces.
            phone = phoneInput.getPhoneText().trim();
            Logger.logInfo(phone);
            updateOkButton();
        }
    };

    public TextWatcher codeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            code = s.toString();
            updateOkButton();
        }
    };

    private void updateOkButton(){
        sendCodeView.setPhoneNumber(phone);
        boolean enabled;
        // OK is enabled only for a phone of at least 11 characters and a non-empty code; for
        // example, a 10-character phone keeps it disabled whatever the code is.
        if (phone.length() < 11 || code.length() < 1) {
            enabled = false;
        } else {
            enabled = true;
        }
        okButton.setEnabled(enabled);
        contentView.invalidate();
    }

    @Override
    public void onCancel() {
        hideLoading();
    }

    @Override
    public void onResult(int status, String msg, int type) {
        // Any non-zero status shows msg as a toast; status 0 only hides the loading state.
        hideLoading();
        if(status!=0){
            ToastUtil.showToast(msg);
        }
    }
}
