package shared;

/** Another name of the app's logger and error reporter, {@link common.AppLog}. */
public final class AppLog extends common.AppLog {
    private AppLog() {
    }
}
