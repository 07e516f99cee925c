/*
 * Static one-line helpers that reach newer Android and jsoup APIs: each takes its inputs as
 * parameters and either builds a platform object or assigns a single public field, so callers keep
 * those API references in one class.
 */
package sdk.thirdparty;

import android.app.Notification;
import android.media.session.MediaSessionManager;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import java.io.IOException;

import org.jsoup.UncheckedIOException;

public final class ApiModelOutline0 {
    /**
     * Returns the IOException that the jsoup UncheckedIOException wraps, taken from getCause.
     */
    public static IOException unwrapIOException(UncheckedIOException obj) {
        return obj.getCause();
    }

    public static Notification.DecoratedMediaCustomViewStyle createDecoratedMediaCustomViewStyle() {
        return new Notification.DecoratedMediaCustomViewStyle();
    }

    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        editorInfo.contentMimeTypes = mimeTypes;
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
