/*
 * Drives the bridge methods a web page would call, from three places: the H5 notice dialog opened
 * by a tip in the activation answer, that web view's URL checks, and a container activity hosting
 * a web fragment. It checks that openBrowser starts a VIEW intent for http links and drops the
 * component named in an intent: link, and that saving ends in a toast. It also checks that
 * killPage closes the dialog, that the bridge objects stay only for the page's own host, and that
 * the fragment asks for storage permission before it saves.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.bind.WebViewFragment;
import app.container.ContainerActivity;
import app.h5pay.PayWebView;
import dialogs.ContainerDialog;
import dialogs.H5Dialog;

/** What a web page asks of the SDK through its JS bridge objects. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();
    /**
     * The permission the web fragment must hold before it can save the page.
     */
    private static final String WRITE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void aNoticePageOpensTheBrowserSavesItselfAndCloses() throws Exception {
        // The next activation answer carries the notice path with tip type 1, which makes init
        // open the H5 dialog.
        sdk.server.tipNext("scada/active", "/web/notice/2", 1);
        sdk.init();
        sdk.waitFor(() -> sdk.dialog(H5Dialog.class) != null);
        H5Dialog notice = sdk.dialog(H5Dialog.class);
        PayWebView page = notice.webView;

        page.openBrowser("http://127.0.0.1:18080/web/news");
        Intent intent = shadowOf(sdk.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1:18080/web/news", intent.getDataString());
        // The started intent is browsable and has no explicit component, even though the URI names
        // one.
        page.openBrowser("intent://web/news#Intent;scheme=http;component=x.y/.Z;end");
        intent = shadowOf(sdk.activity).getNextStartedActivity();
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(intent.getComponent());

        // In the dialog, the save reaches its toast with no permission request, unlike the
        // fragment case below.
        page.saveView();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        page.killPage();
        assertFalse(notice.isShowing());
    }

    @Test
    public void onlyThePagesOwnHostKeepsTheBridge() {
        sdk.server.tipNext("scada/active", "/web/notice/2", 1);
        sdk.init();
        sdk.waitFor(() -> sdk.dialog(H5Dialog.class) != null);
        WebView web = sdk.dialog(H5Dialog.class).webView.webView;
        // Navigating to a foreign host removes both bridge objects from the web view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page");
        assertNull(shadowOf(web).getJavascriptInterface("JJYH5API"));
        assertNull(shadowOf(web).getJavascriptInterface("js"));
        // Navigating back to the local server's host attaches JJYH5API again.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/web/notice/3");
        assertNotNull(shadowOf(web).getJavascriptInterface("JJYH5API"));
    }

    @Test
    public void aWebScreenOpensTheServiceDialogAndSavesItselfOnceAllowed() {
        sdk.init();
        Bundle args = new Bundle();
        args.putString("Title", "公告");
        args.putString("Url", "http://127.0.0.1:18080/web/sdk_notice/news_list");
        // launch only records a started intent, so the test builds the activity from that intent
        // to get a live screen.
        ContainerActivity.launch(sdk.activity, 1, args);
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(sdk.activity).getNextStartedActivity()).setup().get();
        // The web fragment is the one placed in the activity's content view.
        WebViewFragment page = (WebViewFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);

        page.openServiceDialog();
        sdk.waitFor(() -> sdk.dialog(ContainerDialog.class) != null);

        page.saveView();
        // The first save only requests write permission.
        assertEquals(WRITE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(screen.getApplication()).grantPermissions(WRITE);
        // The permission is granted through the shadow, and then the result is delivered by hand,
        // which completes the pending save.
        screen.onRequestPermissionsResult(103950, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
