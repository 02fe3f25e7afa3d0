package util;

/** Another name of the app's logger and error reporter, {@link common.AppLog}. */
public final class LogUtil extends common.AppLog {
    private LogUtil() {
    }
}
