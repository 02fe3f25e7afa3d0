/*
 * Contract for controlling playback: query readiness, duration and position, pause, resume, toggle
 * or seek, reach the audio mode manager, and register listeners for state changes.
 */
package o;

public interface AudioPlayer {
    boolean isReady();

    boolean isResumed();

    void pause();

    void resume();

    void toggle();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int position);

    AudioModeManager getAudioModeManager();

    void exitAudioPlaybackMode();

    void addAudioPlaybackListener(PlaybackListener playbackListener);

    void removeAudioPlaybackListener(PlaybackListener playbackListener);

    /**
     * Callbacks for each playback state change a player reports.
     */
    interface PlaybackListener {
        void onPlaybackStarted();
        void onPlaybackPaused();
        void onPlaybackResumed();
        void onPlaybackStopped();
        void onPlaybackReady();
    }
}
