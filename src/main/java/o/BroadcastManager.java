package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The app's in-process broadcasts: androidx LocalBroadcastManager under the name its callers use. */
public final class BroadcastManager {
    private final LocalBroadcastManager manager;

    private BroadcastManager(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static BroadcastManager getInstance(Context context) {
        return new BroadcastManager(LocalBroadcastManager.getInstance(context));
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public void unregister(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    /** Sends an intent to the receivers registered for it (the image flipper row's name). */
    public boolean send(Intent intent) {
        return sendBroadcast(intent);
    }

    public void sendBroadcastSync(Intent intent) {
        manager.sendBroadcastSync(intent);
    }
}
