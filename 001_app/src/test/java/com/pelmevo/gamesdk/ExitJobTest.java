package com.pelmevo.gamesdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvaTix.plugins.MELMETORUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.BaseDialog2;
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
        ExitDialog dialog = Dialogs.shown(ExitDialog.class);
        assertTrue(dialog.confirmButton.hasOnClickListeners());
        dialog.exitCloseButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(sdk.activity.isFinishing());
    }

    @Test
    public void theHostsExitOpensTheSameDialog() {
        new MELMETORUser(sdk.activity).exit(null);
        sdk.waitFor(() -> !BaseDialog2.openDialogs.isEmpty());
        assertTrue(Dialogs.shown(ExitDialog.class).isShowing());
    }
}
