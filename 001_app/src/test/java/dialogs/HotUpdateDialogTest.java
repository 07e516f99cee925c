package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkTestRule;
import com.pelmevo.gamesdk.utils.ResourceIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HotUpdateDialogTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void anUpdateInTheInitDataIsPrompted() {
        sdk.server.settings.hotUpdateInfo.put("status", "1");
        sdk.init();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HotUpdateDialog && dialog.isShowing());
        TextView progress = dialog.findViewById(ResourceIds.getIdResId(sdk.activity, "tv_progress"));
        assertEquals("0%", progress.getText().toString());
    }
}
