package shared;

/** Another name of the app's logger and error reporter, {@link common.AppLog}. */
public final class AppLogger extends common.AppLog {
    private AppLogger() {
    }
}
