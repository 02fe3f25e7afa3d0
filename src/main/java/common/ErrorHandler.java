package common;

/** Another name of the app's logger and error reporter, {@link common.AppLog}. */
public final class ErrorHandler extends common.AppLog {
    private ErrorHandler() {
    }
}
