package app;

/** Another name of the app's logger and error reporter, {@link common.AppLog}. */
public final class ErrorReporter extends common.AppLog {
    private ErrorReporter() {
    }
}
