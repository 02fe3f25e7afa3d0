/*
 * Keeps named start times from the monotonic elapsedRealtime clock in a static map. markStart
 * keeps only the first mark for a name, and elapsedSince returns the elapsed time and removes the
 * mark, or gives -1 if there is no mark.
 */
package o;

import android.os.SystemClock;

import java.util.HashMap;

public final class TimeTracker {
    private static HashMap<String, Long> starts = new HashMap<>();

    public static void markStart(String str) {
        if (str != null && !str.isEmpty() && !starts.containsKey(str)) {
            starts.put(str, Long.valueOf(SystemClock.elapsedRealtime()));
        }
    }

    public static long elapsedSince(String str) {
        if (starts.containsKey(str)) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long longValue = ((Long) starts.remove(str)).longValue();
            // The result is never negative.
            return elapsedRealtime > longValue ? elapsedRealtime - longValue : 0;
        } else {
            return -1;
        }
    }

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
