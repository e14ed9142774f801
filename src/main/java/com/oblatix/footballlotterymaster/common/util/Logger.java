/*
 * Writes messages to the Android log under one fixed tag at info, debug, warn or error priority,
 * with every entry point going through printLog. printLog formats the text only when arguments are
 * given. For error calls that pass a Throwable, it appends the stack trace after a newline and
 * uses the throwable's own message when no text was supplied. Nothing is written while enabled is
 * false.
 */
package com.oblatix.footballlotterymaster.common.util;

import android.util.Log;

/**
 * 日志记录类
 *
 */
public final class Logger {

    /**
     * 日志TAG
     */
    public final static String TAG = "yanglao";

    /**
     * 日志格式
     */
    private final static String MESSAGE_FORMAT = "%1$s\n%2$s";

    private volatile static boolean enabled = true;

    private Logger() {
    }

    public static void logInfo(String format, Object... args) {
        printLog(Log.INFO, null, format, args);

    }

    public static void logDebug(String format, Object... args) {
        printLog(Log.DEBUG, null, format, args);

    }

    public static void logWarn(String format, Object... args) {
        printLog(Log.WARN, null, format, args);

    }

    public static void logError(Throwable throwable) {
        printLog(Log.ERROR, throwable, null, new Object[0]);

    }

    public static void logError(String format, Object... args) {
        printLog(Log.ERROR, null, format, args);

    }

    public static void logErrorWithCause(Throwable throwable, String format, Object... args) {
        printLog(Log.ERROR, throwable, format, args);

    }

    private static void printLog(int priority, Throwable throwable, String format, Object... args) {
        if (enabled) {
            String message;
            // With no args the format is used verbatim, so a literal % in a plain message is left
            // alone; with args, a malformed format makes String.format throw.
            if (args.length > 0) {
                message = String.format(format, args);

            } else {
                message = format;

            }

            if (throwable != null) {
                if (message == null) {
                    message = throwable.getMessage();

                }

                message = String.format(MESSAGE_FORMAT, message, Log.getStackTraceString(throwable));

            }

            Log.println(priority, TAG, message);

        }

    }

}
