/*
 * Asks the player to confirm leaving the game. The close image only dismisses the dialog, while
 * the OK button dismisses it and then ends the app's process.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.os.Process;
import android.view.View;

import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class GameExitDialog extends BaseDialog2 implements View.OnClickListener {

    View okButton;
    View closeButton;

    public GameExitDialog(Context context) {
        super(context);
        this.setCancelable(false);
        // The root layout is inflated and stored before the button lookups, because both buttons
        // are found inside it.
        this.rootLayout = this.activity.inflate(ResourceUtil.getLayoutId(context, "trl_gameexit_layout"),
                null);
        this.setContentView(this.rootLayout);
        okButton = rootLayout.findViewById(ResourceUtil.getViewId(this.context, "bt_gameexit_ok_trl"));
        closeButton = rootLayout.findViewById(ResourceUtil.getViewId(this.context, "image_gameexit_close_trl"));
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == closeButton.getId()) {
            this.dismiss();
        } else if (id == okButton.getId()) {
            this.dismiss();
            // Kills the current process by its own pid, then calls System.exit with status 1.
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
