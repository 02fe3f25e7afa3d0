// Stand-in for the OpenTok (Vonage Video) SDK's Session. The served SDK 2.15.3 does not run here:
// its classes delegate to com.opentok.android.v3 (native WebRTC libraries for Android devices,
// not served by the registry), and its listener interfaces lack members the app calls. OpenTok's
// media server and the camera are not rebuilt: this session connects locally, publishes and
// subscribes, so the app's video-call code can run.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(context, apiKey, sessionId);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String apiKey;
    private final String sessionId;
    private final List<Stream> streams = new ArrayList<>();
    private SessionListener sessionListener;
    private SignalListener signalListener;
    private Connection connection;

    public Session(Context context, String apiKey, String sessionId) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    /** Connects with the token; the listener hears onConnected, or onError without a token. */
    public void connect(String token) {
        handler.post(() -> {
            SessionListener listener = sessionListener;
            if (token == null || token.isEmpty()) {
                if (listener != null) {
                    listener.onError(this, new OpentokError(OpentokError.ErrorCode.ConnectionFailed, "no token"));
                }
                return;
            }
            connection = new Connection(UUID.randomUUID().toString(), null);
            if (listener != null) {
                listener.onConnected(this);
            }
        });
    }

    public void disconnect() {
        handler.post(() -> {
            connection = null;
            streams.clear();
            if (sessionListener != null) {
                sessionListener.onDisconnected(this);
            }
        });
    }

    /** A signal from another participant (the call's moderator), as the video service delivers it. */
    public void receiveSignal(String type, String data) {
        handler.post(() -> {
            if (signalListener != null) {
                signalListener.onSignalReceived(this, type, data, connection);
            }
        });
    }

    public void publish(PublisherKit publisher) {
        publisher.attach(new Stream(UUID.randomUUID().toString(), connection, publisher.getName(),
                Stream.StreamVideoType.StreamVideoTypeCamera, publisher));
        streams.add(publisher.getStream());
    }

    public void unpublish(PublisherKit publisher) {
        streams.remove(publisher.getStream());
        publisher.attach(null);
    }

    public void subscribe(SubscriberKit subscriber) {
        subscriber.connect();
    }

    public void unsubscribe(SubscriberKit subscriber) {
        subscriber.disconnect();
    }
}
