/*
 * Lets the signed-in user create a sub-account under their own account, and returns the created
 * sub-user to the host activity as a result. initView resolves the views by resource name and
 * registers the click handler. onClick then validates the typed name locally before it sends the
 * request through GameSdkRepository.
 */
package app.account.bind;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.AddSacountBean;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceIds;

import app.h5pay.ToastUtil;
import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.rx.RetryWithDelay;
import network.GameSdkRepository;

public class AddChildDialog extends BaseFragment implements View.OnClickListener {
    /**
     * Captured once in initView, so the request uses this snapshot even if the SDK's user changes
     * while the screen is open.
     */
    private User currentUser;
    private View confirmButton;
    private EditText nameInput;

    private void bindClickListener() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setupTitleBar("添加小号");
        currentUser = GameSdkImpl.getInstance().getUser();
        // Ids are looked up by name at runtime, so the layout must contain views with these names;
        // a missing one leaves the field null and bindClickListener then throws.
        confirmButton = rootView.findViewById(ResourceIds.getIdResId(context, "bt_add_child_jjyx"));
        nameInput = rootView.findViewById(ResourceIds.getIdResId(context, "et_bt_add_child_jjyx"));
        bindClickListener();
    }


    @Override
    public void onClick(View v) {
        // Only the confirm button is registered with this listener, so any other id is ignored.
        if (v.getId() == confirmButton.getId()) {
            String newAccount = nameInput.getText().toString();
            if (TextUtils.isEmpty(newAccount)) {
                ToastUtil.showToast("用户名不能为空");
            } else if (newAccount.length() > 10) {
                ToastUtil.showToast("用户名字符不能大于10位");
            } else {
                GameSdkRepository.getInstance()
                        .addSubAccount(currentUser, newAccount)
                        //4次重连
                        .retryWhen(new RetryWithDelay(4L, 500L)).compose(new LoadingTransformer().bind(this))
                        .subscribe(new BaseObserver<BaseResponse<AddSacountBean>>() {


                            @Override
                            public void onNext(BaseResponse<AddSacountBean> baseResponse) {
                                // On success the sub-user goes into the result under "SuserBean"
                                // with RESULT_OK and the activity closes; on failure the server
                                // message is shown and the screen stays open for another attempt.
                                if (baseResponse.isSuccess()) {
                                    AddSacountBean addSacountBean = baseResponse.getResult();
                                    Intent data = new Intent();
                                    data.putExtra("SuserBean", addSacountBean.getSuser());
                                    hostActivity.setResult(Activity.RESULT_OK, data);
                                    hostActivity.finish();
                                } else {
                                    ToastUtil.showToast(baseResponse.getMessage());
                                }
                            }
                        });
            }
        }
    }

    @Override
    public String getLayoutName() {
        return "trl_add_child_layout";
    }
}
