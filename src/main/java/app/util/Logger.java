package app.util;

import android.util.Log;

/**
 * The app's one logger: every level writes to android.util.Log under the given tag.
 */
public class Logger {
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void logDebug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void log(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void logInfo(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void warn(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void logWarning(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void logError(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void exception(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
}
