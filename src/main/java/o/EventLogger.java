package o;

import android.os.Bundle;

/**
 * Events sent to an analytics connector. A Java interface: its implementers differ in whether
 * they take a missing parameter bundle (RequestHelper.SyncCallback does).
 */
public interface EventLogger {
    void logEvent(String name, Bundle params);
}
