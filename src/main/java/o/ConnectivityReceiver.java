/*
 * Reacts to connectivity-change broadcasts by working out the connection state and network name in
 * a background task, then notifying an optional Listener. The instance field connected and the
 * static connectionName hold the last seen values, and the new values are compared against them to
 * decide which callbacks fire. NetworkStatus is updated only when the connected state flips.
 * Broadcasts are ignored while the app state has no current value. onChanged runs in onSuccess
 * after the background step, and only if the name changed or the device became connected, so a
 * disconnect alone does not trigger it.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import common.MainApplication;
import common.ServiceLocator;

public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Static, so every receiver instance shares the last network name; it starts empty, so the
     * first non-empty name counts as a change.
     */
    public static String connectionName = "";
    /**
     * Seeded from NetworkStatus when the receiver is built, so the first broadcast reports a
     * transition only if the live state differs from it.
     */
    public boolean connected = NetworkStatus.isConnected();
    Listener listener;

    static {
        // reads the application instance when the class loads
        MainApplication app = MainApplication.instance;
    }

    /**
     * The callbacks have empty defaults, so a user overrides only the ones it needs; the first
     * three are called from doInBackground, and onChanged from onSuccess.
     */
    public static class Listener {
        public void onDisconnected() {
        }

        public void onConnected() {
        }

        public void onNameChanged(String name) {
        }

        public void onChanged() {
        }
    }

    public ConnectivityReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE") && (ServiceLocator.getAppState().getCurrent() != null)) {
            final BackgroundTask task = new BackgroundTask() {
                private boolean nameChanged = false;
                private boolean stateChanged = false;

                @Override
                public final void doInBackground() {
                    // The previous state is read before it is overwritten so the comparison below
                    // can see the transition.
                    boolean wasConnected = ConnectivityReceiver.this.connected;
                    ConnectivityReceiver.this.connected = ConnectivityReceiver.isConnected();
                    if (ConnectivityReceiver.this.connected) {
                        String name = NetworkStatus.getNetworkName();
                        // The name is read only while connected, so after a disconnect
                        // connectionName keeps the last network's name, and the log line reports
                        // that name.
                        if (!ConnectivityReceiver.connectionName.equals(name)) {
                            ConnectivityReceiver.connectionName = name;
                            this.nameChanged = true;
                            Listener listener = ConnectivityReceiver.this.listener;
                            if (listener != null) {
                                listener.onNameChanged(name);
                            }
                        }
                    }
                    if (wasConnected != ConnectivityReceiver.this.connected) {
                        if (ConnectivityReceiver.this.connected) {
                            this.stateChanged = true;
                            Listener listener2 = ConnectivityReceiver.this.listener;
                            if (listener2 != null) {
                                listener2.onConnected();
                            }
                        } else {
                            Listener listener3 = ConnectivityReceiver.this.listener;
                            if (listener3 != null) {
                                listener3.onDisconnected();
                            }
                        }
                        // The shared status is updated only on a transition, not on every
                        // broadcast.
                        NetworkStatus.setConnected(Boolean.valueOf(ConnectivityReceiver.this.connected));
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(ConnectivityReceiver.this.connected ? "Obtained" : "Lost");
                    stringBuilder.append(" connection to ");
                    stringBuilder.append(ConnectivityReceiver.connectionName);
                    String message = stringBuilder.toString();

                    Logger.debug("ConnectivityChangedReceiver", message);
                }

                @Override
                public final void onSuccess() {
                    if (this.nameChanged || this.stateChanged) {
                        Listener listener = ConnectivityReceiver.this.listener;
                        if (listener != null) {
                            listener.onChanged();
                        }
                    }
                }
            };
            task.execute(new Void[0]);
        }
    }

    /**
     * Reads the active network from the system connectivity service; a missing network, or one
     * neither connected nor connecting, counts as offline, while a network that is still
     * connecting counts as connected.
     */
    static boolean isConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) MainApplication.instance.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
}
