/*
 * Checks the exit flow: the game's exit call and the host plugin's exit both open the exit dialog.
 * Its close button dismisses the dialog without finishing the activity.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dialogs.ExitDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    /** Confirm ends the process, so it is only checked to be wired. */
    @Test
    public void gameExitAsksAndCloseKeepsTheGame() {
        sdk.init();
        PelmevoGamesApi.getInstance().gameExit();
        // The dialog appears asynchronously, so the test waits for it instead of reading it at
        // once.
        sdk.waitFor(() -> sdk.dialog(ExitDialog.class) != null);
        ExitDialog dialog = sdk.dialog(ExitDialog.class);
        assertTrue(sdk.view(dialog, "bt_gameexit_ok_trl").hasOnClickListeners());
        sdk.click(dialog, "image_gameexit_close_trl");
        assertFalse(dialog.isShowing());
        assertFalse(sdk.activity.isFinishing());
    }

    @Test
    public void theHostsExitOpensTheSameDialog() {
        // Host.init returns only after the host has heard the init result, so exit runs on an
        // initialised SDK.
        Host.init(sdk).exit(null);
        sdk.waitFor(() -> sdk.dialog(ExitDialog.class) != null);
    }
}
