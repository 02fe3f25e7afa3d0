// Stand-in for the OpenTok SDK's PublisherKit (see Session.java). No camera or microphone is
// captured: the view is a plain dark surface, and the audio and video flags are only recorded.
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class PublisherKit {

    public interface AudioLevelListener {
        void onAudioLevelUpdated(PublisherKit publisher, float audioLevel);
    }

    private final String name;
    private final View view;
    private Stream stream;
    private boolean publishAudio = true;
    private boolean publishVideo = true;
    private AudioLevelListener audioLevelListener;

    protected PublisherKit(Context context, String name) {
        this.name = name;
        this.view = new View(context);
        this.view.setBackgroundColor(Color.DKGRAY);
    }

    public String getName() {
        return name;
    }

    public View getView() {
        return view;
    }

    public Stream getStream() {
        return stream;
    }

    void attach(Stream stream) {
        this.stream = stream;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
        audioLevelListener = listener;
    }

    public void onPause() {
    }
}
