/*
 * Shows a crash log that arrives in the host activity's intent extra "crashLog". Three buttons let
 * the user copy the log to the clipboard, share it as plain text through ACTION_SEND, or end the
 * app's process.
 */
package app.account.bind;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.h5pay.ToastUtil;

import com.pelmevo.gamesdk.utils.ResourceIds;

public class CrashLogFragment extends BaseFragment implements View.OnClickListener {

    public String crashLog;
    public TextView logView;
    public Button copyButton;
    public Button shareButton;
    public Button killButton;

    @Override
    public void initView() {
        // Reads from the host activity's intent rather than the fragment arguments; the extras
        // must be present or getString throws.
        Bundle extras = hostActivity.getIntent().getExtras();
        setupTitleBar("游戏异常页面");
        crashLog = extras.getString("crashLog");

        logView = (TextView) rootView.findViewById(ResourceIds.getIdResId(context, "trl_tv_crashlog_layout_log"));
        logView.setText(crashLog);
        copyButton = (Button) rootView.findViewById(ResourceIds.getIdResId(context, "trl_bt_crashlog_layout_copy"));
        shareButton = (Button) rootView.findViewById(ResourceIds.getIdResId(context, "trl_bt_crashlog_layout_share"));
        killButton = (Button) rootView.findViewById(ResourceIds.getIdResId(context, "trl_bt_crashlog_layout_kill"));
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        killButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == copyButton.getId()) {
            ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is only the clip's user-visible description; the log text is the content.
            ClipData label = ClipData.newPlainText("Label", crashLog);
            systemService.setPrimaryClip(label);
            ToastUtil.showToast("复制成功");
        }  else if (id == shareButton.getId()) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT,crashLog);
            shareIntent.setType("text/plain");
            // Started without a chooser; if no app handles ACTION_SEND for text/plain,
            // startActivity throws ActivityNotFoundException.
            startActivity(shareIntent);
        } else if (id == killButton.getId()) {
            // Kills the current process; System.exit with status 1 follows in case the kill call
            // returns.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }

    }

    @Override
    public String getLayoutName() {
        return "trl_crashlog_layout";
    }
}
