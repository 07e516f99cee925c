/*
 * Shows a crash log passed in the activity's intent extras under "crashLog" and offers three
 * actions, dispatched by view id in onClick. The log can be copied to the clipboard, sent as plain
 * text through an ACTION_SEND intent, or the process can be ended. The listeners are attached at
 * the end of initView, after crashLog has been read.
 */
package com.pelmevo.gamesdk.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class CrashLogFragment extends BaseFragment implements View.OnClickListener {

    private String crashLog;
    private TextView logView;
    private Button copyButton;
    private Button shareButton;
    private Button killButton;

    @Override
    public String getLayoutName() {
        return "trl_crashlog_layout";
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == copyButton.getId()) {
            // Puts the full log on the clipboard as plain text with the label "Label".
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", crashLog);
            cm.setPrimaryClip(clipData);
            ToastUtil.showToastOnUiThread("复制成功");
        } else if (vid == shareButton.getId()) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, crashLog);
            shareIntent.setType("text/plain");
            // Started without a chooser, so the system resolves ACTION_SEND directly; the
            // text/plain type limits targets to apps that accept plain text.
            startActivity(shareIntent);
        } else if (vid == killButton.getId()) {
            // Kills the current process by pid; System.exit(1) follows in case execution continues
            // after killProcess.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    @Override
    public void initView() {
        Intent intent = activity.getIntent();
        Bundle extras = intent.getExtras();

        setTitle("游戏异常页面");
        // The log comes from the activity intent rather than the fragment arguments, so those
        // extras must be present.
        crashLog = extras.getString("crashLog");
        logView = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "trl_tv_crashlog_layout_log"));
        logView.setText(crashLog);
        copyButton = (Button) rootView.findViewById(ResourceUtil.getViewId(context, "trl_bt_crashlog_layout_copy"));
        shareButton = (Button) rootView.findViewById(ResourceUtil.getViewId(context, "trl_bt_crashlog_layout_share"));
        killButton = (Button) rootView.findViewById(ResourceUtil.getViewId(context, "trl_bt_crashlog_layout_kill"));



        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        killButton.setOnClickListener(this);
    }
}
