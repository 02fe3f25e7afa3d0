// Stand-in for the live-stream player SDK's entry point. The SDK (a player with its own stream
// servers) is not rebuilt: setup(context) makes the one instance, whose event bus holds the app's
// listeners of what the player reports (stream metadata such as ID3 "is_live", "poll" and "qna",
// subtitle tracks, statistics).
package app;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PrireRoHolder {

    /** The listeners of the player's events. */
    public static final class EventBus {
        public final List<StreamListener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(StreamListener listener) {
            listeners.add(listener);
        }

        /** The livestream view model's player listeners (o.PlayerEventListener, an o.PlayerListener). */
        public final List<o.PlayerListener> eventListeners = new CopyOnWriteArrayList<>();

        public void addEventListener(o.PlayerListener listener) {
            eventListeners.add(listener);
        }

        public void removeEventListener(o.PlayerListener listener) {
            eventListeners.remove(listener);
        }
    }

    private static PrireRoHolder instance;

    public final EventBus eventBus = new EventBus();
    /** The same bus, under the name the live-stream observer uses. */
    public final EventBus signals = eventBus;
    private final Context context;

    private PrireRoHolder(Context context) {
        this.context = context;
    }

    public static synchronized void setup(Context context) {
        if (instance == null) {
            instance = new PrireRoHolder(context.getApplicationContext());
        }
    }

    public static synchronized PrireRoHolder instance() {
        return instance;
    }
}
