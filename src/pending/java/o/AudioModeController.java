/*
 * Declares the checks and transitions for playing or recording a sound annotation, plus leaving
 * whichever audio mode is active.
 */
package o;

public interface AudioModeController extends AudioModeCallbacks {
    boolean canPlay(SoundAnnotationModel sound);

    boolean canRecord(SoundAnnotationModel sound);

    void enterAudioPlaybackMode(SoundAnnotationModel sound);

    void enterAudioRecordingMode(SoundAnnotationModel sound);

    void exitActiveAudioMode();
}
