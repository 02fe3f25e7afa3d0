/*
 * Throttles reload updates to one per fixed delay window. markUpdateAsDone stamps the current
 * uptime, and shouldDelayUpdate reports whether the present moment still falls inside the window
 * that follows that stamp. issueUpdateDelay posts one delayed message to a lazily created handler,
 * timed to fire when the window ends.
 */
package common;

import android.os.Handler;
import android.os.SystemClock;

import com.prirero.android.appreload.BaseAppReloadReceiver;

public abstract class DelayedReloadReceiver extends BaseAppReloadReceiver implements o.DelayClient {
    private Handler delayHandler;
    private long lastUpdateTime;

    private long getDelayFromNow() {
        long uptimeMillis = SystemClock.uptimeMillis();
        // The max clamps the wait at zero once the window has passed: with the end at 5000 and the
        // time now 3000 it returns 2000, and at 6000 it returns 0.
        return Math.max(getEndOfDelayInterval(), uptimeMillis) - uptimeMillis;
    }

    private long getEndOfDelayInterval() {
        return this.lastUpdateTime + o.DelayHandler.DELAY_MILLIS;
    }

    private Handler getDelayHandler() {
        if (this.delayHandler == null) {
            this.delayHandler = new o.DelayHandler(this);
        }
        return this.delayHandler;
    }

    public void issueUpdateDelay() {
        // The hasMessages check keeps at most one pending message, so repeated calls inside a
        // window do not stack deliveries.
        if (!getDelayHandler().hasMessages(0)) {
            getDelayHandler().sendEmptyMessageDelayed(0, getDelayFromNow());
        }
    }

    protected boolean shouldDelayUpdate() {
        return SystemClock.uptimeMillis() <= getEndOfDelayInterval();
    }

    protected void markUpdateAsDone() {
        this.lastUpdateTime = SystemClock.uptimeMillis();
    }
}
