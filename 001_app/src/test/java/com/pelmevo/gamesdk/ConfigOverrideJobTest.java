/*
 * Checks that setting a new server host and app id on the public API after a first init sends the
 * next init to the new server with the new app id. The second local backend is started on port 0,
 * asked for its real port, and always stopped in finally.
 */
package com.pelmevo.gamesdk;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigOverrideJobTest {
    @Rule
    public SdkTestRule sdk = new SdkTestRule();

    @Test
    public void laterRequestsGoToTheNewHostWithTheNewAppId() throws Exception {
        sdk.init();
        BackendServer second = new BackendServer();
        second.start(0);
        try {
            PelmevoGamesApi.getInstance().setServerHost("http://127.0.0.1:" + second.getPort());
            PelmevoGamesApi.getInstance().setAppId("2002");
            // Clearing the recorded events lets last("init") show only the second init's result.
            sdk.events.clear();
            sdk.init();
            assertEquals("init 0 null", sdk.last("init"));
            // Still one request: the second init no longer reaches the first server.
            assertEquals(1, sdk.server.requests("scada/active"));
            assertEquals(1, second.requests("scada/active"));
            assertEquals("2002", second.lastParams("scada/active").get("appid"));
        } finally {
            second.stop();
        }
    }
}
