/*
 * Shows a non-cancelable exit prompt with two controls. Close only dismisses the prompt. Confirm
 * dismisses it and then ends the whole app process.
 */
package dialogs;

import android.content.Context;
import android.view.View;

import com.pelmevo.gamesdk.utils.ResourceIds;

import app.ui.BaseDialog2;

public class ExitDialog extends BaseDialog2 implements View.OnClickListener {
    public View confirmButton;
    public View exitCloseButton;

    public ExitDialog(Context context) {
        super(context);

        // Back presses and outside taps cannot close the prompt, so the user has to pick one of
        // the two buttons.
        setCancelable(false);
        setContentView(contentView = inflater.inflate(ResourceIds.getLayoutResId(context, "trl_gameexit_layout"), null));
        confirmButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "bt_gameexit_ok_trl"));
        exitCloseButton = contentView.findViewById(ResourceIds.getIdResId(this.context, "image_gameexit_close_trl"));
        confirmButton.setOnClickListener(this);
        exitCloseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == exitCloseButton.getId()) {
            dismiss();

        } else if (id == confirmButton.getId()) {

            dismiss();
            // Killing the app's own process by pid ends the app. System.exit with status 1 follows
            // it as a second way to stop.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }

    }
}
