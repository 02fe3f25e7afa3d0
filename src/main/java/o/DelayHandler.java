/*
 * A Handler that calls the client's onDelayFinished for any message it receives, holding the
 * client only weakly so a pending message does not keep it alive; if the client was collected, the
 * message is dropped.
 */
package o;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public final class DelayHandler extends Handler {
    public static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5);
    private WeakReference<DelayClient> clientRef;

    public DelayHandler(DelayClient client) {
        this.clientRef = new WeakReference<>(client);
    }

    @Override
    public final void handleMessage(Message message) {
        DelayClient client = this.clientRef.get();
        if (client != null) {
            client.onDelayFinished();
        }
    }
}
