// Stand-in for the OpenTok SDK's SubscriberKit (see Session.java): receives one stream of another
// participant. No media arrives; the view is a plain dark surface.
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class SubscriberKit {

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError error);
    }

    public interface StreamListener {
        void onReconnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        default void onAudioEnabled(SubscriberKit subscriber) {
        }

        default void onAudioDisabled(SubscriberKit subscriber) {
        }
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    private final Stream stream;
    private final View view;
    private SubscriberListener subscriberListener;
    /**
     * The stream, video and audio-level listeners are stored but never called here; the SDK fires
     * them as the remote stream changes.
     */
    private StreamListener streamListener;
    private VideoListener videoListener;
    private AudioLevelListener audioLevelListener;
    private boolean connected;

    protected SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        this.view = new View(context);
        this.view.setBackgroundColor(Color.DKGRAY);
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return view;
    }

    public void setSubscriberListener(SubscriberListener listener) {
        subscriberListener = listener;
    }

    public void setStreamListener(StreamListener listener) {
        streamListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
        audioLevelListener = listener;
    }

    /**
     * Session.subscribe calls this directly, so onConnected runs on the caller's thread before
     * subscribe returns; the SDK calls it back later.
     */
    void connect() {
        connected = true;
        if (subscriberListener != null) {
            subscriberListener.onConnected(this);
        }
    }

    void disconnect() {
        if (connected) {
            connected = false;
            if (subscriberListener != null) {
                subscriberListener.onDisconnected(this);
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void onPause() {
    }

    public void destroy() {
        disconnect();
        subscriberListener = null;
        streamListener = null;
        videoListener = null;
        audioLevelListener = null;
    }
}
