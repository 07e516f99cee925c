package com.bytedance.applog;

/**
 * Stand-in for ByteDance's AppLog ILogger (not served by any registry): where AppLog writes its log.
 */
public interface ILogger {
    void log(String msg, Throwable throwable);
}
