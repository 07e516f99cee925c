/*
 * Checks the crash path end to end: the handler installed at application start, a background
 * thread that dies, the error log file, and forwarding to the handler that was in place before.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * The application's start installs the handler; a thread that dies leaves its trace in the
     * log, and the crash goes on to the handler that was there before.
     */
    @Test
    public void anUncaughtCrashIsWrittenToTheErrorLogAndPassedOn() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Application start is expected to have made CrashHandler the default handler before the
        // test does anything.
        assertSame(CrashHandler.getInstance(), before);
        // The recorder is the default handler when init runs below, and the assertion expects the
        // crash to reach it, so init is expected to pick up whatever handler is current as the one
        // to pass crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            thread.start();
            // join returns only after the thread has died, so the uncaught-exception path has
            // finished before anything is asserted.
            thread.join();
        } finally {
            // Restored in finally so a failing step cannot leave the recorder installed for later
            // tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("boom", passedOn.get(0).getMessage());
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "jjyx_error.log");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // The message argument prints the whole log when the expected entry, with its
        // CRLF-separated lines, is absent.
        assertTrue(text, text.contains("version:7.2.3\r\nexcepcontent:java.lang.IllegalStateException: boom"));
    }
}
