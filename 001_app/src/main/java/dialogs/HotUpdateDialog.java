/*
 * Shows hot-update progress as a percentage. Once showUpdateComplete is called, the progress label
 * becomes a tap target that relaunches the app. restartApp starts the package's launch activity in
 * a fresh task, then kills the current process so the app starts again from scratch.
 */
package dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceIds;

import app.ui.BaseDialog2;

public class HotUpdateDialog extends BaseDialog2 implements View.OnClickListener {

    public TextView titleView;
    public TextView progressView;

    public HotUpdateDialog(Context context) {
        super(context);
        setCancelable(true);
        rootView = inflater.inflate(ResourceIds.getLayoutResId(context, "trl_hot_update_layout"), null);
        setContentView(rootView);
        titleView = (TextView) rootView.findViewById(ResourceIds.getIdResId(mContext, "tv_title"));
        progressView = (TextView) rootView.findViewById(ResourceIds.getIdResId(mContext, "tv_progress"));
    }

    public static void restartApp(Context context) {
        try {
            Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launch activity is started before the process is killed so the new task is
            // already queued. If there is no launch intent, i is null and the resulting exception
            // is only printed.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setProgress(int progress) {
        // For example, 42 becomes 42%.
        progressView.setText(String.format("%s%%", progress));
    }

    public void showUpdateComplete() {
        titleView.setText("更新完成，请重新启动游戏！");
        progressView.setText("点击重启");
        progressView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == progressView.getId()) {
            restartApp(mContext);
        }
    }
}
