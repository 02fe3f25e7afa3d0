package common;

import android.util.Log;

/**
 * The app's one logger and error reporter. Callers reach it under many names (Logger, AppLogger,
 * ErrorLogger, ErrorReporter, CrashLogger, DebugLog, ... in app, common, core, internal, o and
 * util), each of which is this class. Each call takes what its callers hand it: an optional tag,
 * message parts, and a throwable, in any order; the message goes to the system log.
 */
public class AppLog {

    private static final String TAG = "PrireRo";
    private static final AppLog INSTANCE = new AppLog();

    protected AppLog() {
    }

    public static AppLog get() {
        return INSTANCE;
    }

    public static void log(Object... args) { write(Log.INFO, args); }
    public static void d(Object... args) { write(Log.DEBUG, args); }
    public static void debug(Object... args) { write(Log.DEBUG, args); }
    public static void logDebug(Object... args) { write(Log.DEBUG, args); }
    public static void info(Object... args) { write(Log.INFO, args); }
    public static void logInfo(Object... args) { write(Log.INFO, args); }
    public static void warn(Object... args) { write(Log.WARN, args); }
    public static void logWarning(Object... args) { write(Log.WARN, args); }
    public static void e(Object... args) { write(Log.ERROR, args); }
    public static void error(Object... args) { write(Log.ERROR, args); }
    public static void logError(Object... args) { write(Log.ERROR, args); }
    public static void exception(Object... args) { write(Log.ERROR, args); }
    public static void logException(Object... args) { write(Log.ERROR, args); }
    public static void report(Object... args) { write(Log.ERROR, args); }
    public static void onError(Object... args) { write(Log.ERROR, args); }
    public static void reportMessage(Object... args) { write(Log.ERROR, args); }
    public static void reportException(Object... args) { write(Log.ERROR, args); }
    public static void reportHttpError(Object... args) { write(Log.ERROR, args); }
    public static void read(Object... args) { write(Log.ERROR, args); }

    /** A format string and its values. */
    public static void logFormat(String format, Object... values) {
        write(Log.INFO, String.format(format, values));
    }

    private static void write(int priority, Object... args) {
        StringBuilder message = new StringBuilder();
        Throwable throwable = null;
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable && throwable == null) {
                    throwable = (Throwable) arg;
                } else if (arg != null && !(arg instanceof Object[])) {
                    if (message.length() > 0) {
                        message.append(' ');
                    }
                    message.append(arg);
                }
            }
        }
        if (throwable != null) {
            message.append('\n').append(Log.getStackTraceString(throwable));
        }
        Log.println(priority, TAG, message.toString());
    }
}
