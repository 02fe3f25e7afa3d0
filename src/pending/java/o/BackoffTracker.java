/*
 * Limits requests by counting failed responses: onResponse records a status code and sets the next
 * allowed time, and shouldRequest allows a request when nothing has failed or that time has
 * passed.
 */
package o;

import java.util.concurrent.TimeUnit;

final class BackoffTracker {
    private static final long DAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    private static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30);

    private final Clock clock;
    private int failureCount;
    private long nextRequestTime;

    public BackoffTracker() {
        this.clock = Clock.create();
    }


    public final void onResponse(int i) {
        synchronized (this) {
            if (shouldResetBackoff(i)) {
                synchronized (this) {
                    this.failureCount = 0;
                }
                return;
            }
            // The count goes up before backoffDuration reads it, so the first failure already
            // waits 2^1 ms.
            this.failureCount++;
            this.nextRequestTime = this.clock.source.currentTimeMillis() + backoffDuration(i);
        }
    }

    private long backoffDuration(int i) {
        long j;
        synchronized (this) {
            // A 429 or 5xx waits 2^failureCount ms plus jitter, capped at 30 minutes; the third
            // failure, for example, waits 8 ms plus jitter. Any other failing status waits a full
            // day.
            if (i == 429 || (i >= 500 && i < 600)) {
                return (long) Math.min(Math.pow(2.0d, this.failureCount) + Clock.jitterMillis(),
                        THIRTY_MINUTES_MILLIS);
            }
            j = DAY_MILLIS;
        }
        return j;
    }

    public final boolean shouldRequest() {
        boolean z;
        synchronized (this) {
            z = this.failureCount == 0 || this.clock.source.currentTimeMillis() > this.nextRequestTime;
        }
        return z;
    }



    private static boolean shouldResetBackoff(int i) {
        // 2xx, 401 and 404 clear failureCount. nextRequestTime is left alone because shouldRequest
        // ignores it while the count is zero.
        return (i >= 200 && i < 300) || i == 401 || i == 404;
    }
}
