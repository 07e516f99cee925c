/*
 * Builds AppConfig from the test application's shipped configuration and checks several typed
 * getters against it.
 */
package app.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void readsTheShippedConfig() {
        AppConfig config = new AppConfig(RuntimeEnvironment.getApplication());
        assertEquals("1001", config.getAppId());
        assertEquals("http://127.0.0.1:18080", config.getServerHost());
        assertEquals(0, config.getSimulatorCheckEnable());
        assertEquals(0L, config.getBytedanceThreshold());
        // A key absent from the configuration is expected to read as 0.
        assertEquals(0, config.readInt("NoSuchKey"));
        // The getter must see a property put after construction, so it is expected to read
        // properties on each call.
        config.properties.put("HumeSDKState", "1");
        assertEquals(1, config.getHumeSDKState());
    }
}
