package o;

/** Another name of the app's logger and error reporter, {@link common.AppLog}. */
public final class CrashReporter extends common.AppLog {
    private CrashReporter() {
    }
}
