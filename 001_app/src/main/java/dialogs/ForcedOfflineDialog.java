/*
 * Modal notice that the account was taken offline. It cannot be cancelled by touch or by any key.
 * Its OK button reports the stored uid to the SDK listener's onLogout and then closes dialogs
 * through BaseDialog2.dismissAll. setMessage replaces the layout's text only for a non-null
 * message.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.ResourceIds;

import app.ui.BaseDialog2;

public class ForcedOfflineDialog extends BaseDialog2 implements View.OnClickListener {
    public TextView messageView;
    public TextView okView;
    public String uid;

    public ForcedOfflineDialog(Context context,String uid) {
        super(context);
        this.uid = uid;
        // Android requires requestWindowFeature to be called before content is set, so it comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.contentView = this.inflater.inflate(ResourceIds.getLayoutResId(context, "trl_forced_offline_dialog_layout"), null);
        this.setContentView(this.contentView);
        this.setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(ResourceIds.getIdResId(context,"tv_message"));
        okView = (TextView) findViewById(ResourceIds.getIdResId(context,"tv_ok_trl"));
        okView.setOnClickListener(this);
        // swallow every key, including back, so the dialog can only be closed via OK
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
               return true;
            }
        });
    }

    public void setMessage(String message){
        if(message!=null)
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==okView.getId()){
            // onLogout is called before dismissAll, with the uid given at construction.
            GameSdkImpl.getInstance().getSdkListener().onLogout(uid);
            BaseDialog2.dismissAll();
        }
    }
}
