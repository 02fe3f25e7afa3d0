package core;

/** Another name of the app's logger and error reporter, {@link common.AppLog}. */
public final class ExceptionLogger extends common.AppLog {
    private ExceptionLogger() {
    }
}
