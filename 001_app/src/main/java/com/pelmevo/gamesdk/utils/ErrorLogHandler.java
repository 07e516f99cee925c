/*
 * Reads jjyx_error.log from the app's internal files directory when it exists as a regular file,
 * decodes it with the platform default charset, trims it, and passes the text to handleErrorLog.
 */
package com.pelmevo.gamesdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ErrorLogHandler {
    public static void processErrorLog(Context context) throws IOException {
        FileInputStream fis = null;
        try {
            File locatedFile = new File(context.getFilesDir(), "jjyx_error.log");
            if (locatedFile.exists() && locatedFile.isFile()) {
                fis = new FileInputStream(locatedFile);
                byte[] bytes = new byte[fis.available()];
                fis.read(bytes);
                String errorLog = new String(bytes).trim();
                handleErrorLog(context, errorLog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
    }

    public static void handleErrorLog(Context context, String errorLog) {
    }
}
