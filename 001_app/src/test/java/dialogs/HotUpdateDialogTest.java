package dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.util.Log;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.SdkTestRule;
import com.pelmevo.gamesdk.utils.DexLoader2;
import com.pelmevo.gamesdk.utils.ResourceIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ui2.SimpleTextWatcher;

@RunWith(RobolectricTestRunner.class)
public class HotUpdateDialogTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void anUpdateInTheInitDataIsDownloadedThenRestartIsOffered() throws Exception {
        sdk.server.settings.hotUpdateInfo.put("status", "1");
        PelmevoGamesApi.getInstance().initSdk(sdk.activity, sdk.listener);
        // one main-thread task at a time, so that the dialog is watched before the download's first progress
        for (long end = System.currentTimeMillis() + 10000; sdk.dialog(HotUpdateDialog.class) == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        HotUpdateDialog dialog = sdk.dialog(HotUpdateDialog.class);
        TextView title = dialog.findViewById(ResourceIds.getIdResId(sdk.activity, "tv_title"));
        TextView progress = dialog.findViewById(ResourceIds.getIdResId(sdk.activity, "tv_progress"));
        List<String> shown = new ArrayList<>();
        progress.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                shown.add(text.toString());
            }
        });
        sdk.waitFor(() -> "点击重启".equals(progress.getText().toString()));
        assertEquals("100%", shown.get(shown.size() - 2));
        assertArrayEquals(sdk.server.settings.hotUpdateFile, Files.readAllBytes(DexLoader2.updateFile(sdk.activity).toPath()));
        assertEquals("更新完成，请重新启动游戏！", title.getText().toString());
        // the tap restarts the game and ends this process, so only its wiring is checked
        assertTrue(progress.hasOnClickListeners());
        // the next start takes the file up; Robolectric has no dex runtime, so there it fails and logs why
        new DexLoader2().loadDex(sdk.activity);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("loadDex ") && l.type == Log.ERROR));
    }
}
