package o;

/** Another name of the app's logger and error reporter, {@link common.AppLog}. */
public final class ErrorLog extends common.AppLog {
    private ErrorLog() {
    }
}
