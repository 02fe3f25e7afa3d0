package common;

/** Another name of the app's logger and error reporter, {@link common.AppLog}. */
public final class LogHelper extends common.AppLog {
    private LogHelper() {
    }
}
