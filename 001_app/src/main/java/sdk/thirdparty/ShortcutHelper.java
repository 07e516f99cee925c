/*
 * Publishes a single dynamic launcher shortcut that opens JJYXTestActivity. On API 25 and later it
 * builds and registers the shortcut on a new background thread; on older versions the call does
 * nothing.
 */
package sdk.thirdparty;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.pelmevo.gamesdk.ui.activity.JJYXTestActivity;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;

import java.util.Collections;

public class ShortcutHelper {
    /**
     * 功能 : 创建快捷方式图标
     */
    public void addDynamicShortcut(Context context) {
        try {
            // ShortcutManager and ShortcutInfo exist only from API 25 (N_MR1).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

                // The surrounding catch covers only the version check and the thread start;
                // exceptions inside run() are thrown later on the new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        ShortcutManager shortcutManager = context
                                .getSystemService(ShortcutManager.class);

                        Intent intent = new Intent(context,
                                JJYXTestActivity.class);
                        // ShortcutInfo requires its intent to carry an action, so ACTION_VIEW is
                        // set before build.
                        intent.setAction(Intent.ACTION_VIEW);
                        // The fixed id means repeated calls describe the same shortcut; the icon
                        // is looked up by drawable name through ResourceIds.
                        ShortcutInfo shortcut = new ShortcutInfo.Builder(
                                context, "jjy_sdk_dynamic_shortcut_1")
                                .setShortLabel("环境修复").setLongLabel("环境修复")
                                .setIcon(
                                        Icon.createWithResource(
                                                context,
                                                ResourceIds.getDrawableResId(
                                                        context,
                                                        "ic_float_no_transparent_trl_10")))
                                .setIntent(intent).build();
                        // setDynamicShortcuts replaces the app's whole dynamic shortcut list, so
                        // this becomes its only dynamic shortcut.
                        shortcutManager.setDynamicShortcuts(Collections
                                .singletonList(shortcut));
                    }
                }).start();

            }
        } catch (Exception e) {
            Logger.logError("错误2");
            e.printStackTrace();
        }
    }
}
