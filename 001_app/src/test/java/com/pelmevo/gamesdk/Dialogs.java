package com.pelmevo.gamesdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ui.BaseDialog2;

/** The SDK's open dialogs, as a test looks for them. */
final class Dialogs {
    private Dialogs() {
    }

    /** The newest open dialog of the type, after the main looper has run; fails if none. */
    static <T extends BaseDialog2> T shown(Class<T> type) {
        T dialog = find(type);
        if (dialog == null) {
            fail("no open " + type.getSimpleName() + " among " + BaseDialog2.openDialogs);
        }
        return dialog;
    }

    /** The newest open dialog of the type, or null. */
    static <T extends BaseDialog2> T find(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = BaseDialog2.openDialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(BaseDialog2.openDialogs.get(i))) {
                return type.cast(BaseDialog2.openDialogs.get(i));
            }
        }
        return null;
    }
}
