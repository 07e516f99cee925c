package app.crash;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /** The application's start installs the handler; a thread that dies leaves its trace in the log. */
    @Test
    public void anUncaughtCrashIsWrittenToTheErrorLog() throws Exception {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        thread.start();
        thread.join();
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "jjyx_error.log");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("version:7.2.3\r\nexcepcontent:java.lang.IllegalStateException: boom"));
    }
}
