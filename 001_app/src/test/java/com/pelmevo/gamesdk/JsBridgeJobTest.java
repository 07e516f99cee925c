package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.h5pay.PayWebView;
import dialogs.H5Dialog;

/** U32: what a web page asks of the SDK through its JS bridge objects. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void aNoticePageOpensTheBrowserSavesItselfAndCloses() throws Exception {
        sdk.server.tipNext("scada/active", "/web/notice/2", 1);
        sdk.init();
        sdk.waitFor(() -> sdk.dialog(H5Dialog.class) != null);
        H5Dialog notice = sdk.dialog(H5Dialog.class);
        PayWebView page = notice.webView;

        page.openBrowser("http://127.0.0.1:18080/web/news");
        Intent intent = shadowOf(sdk.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1:18080/web/news", intent.getDataString());
        page.openBrowser("intent://web/news#Intent;scheme=http;component=x.y/.Z;end");
        intent = shadowOf(sdk.activity).getNextStartedActivity();
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(intent.getComponent());

        page.saveView();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        page.killPage();
        assertFalse(notice.isShowing());
    }
}
