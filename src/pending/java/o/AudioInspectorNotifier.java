/*
 * A runnable that tells each listener registered on an audio view to show the audio inspector for
 * that view.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioInspectorNotifier implements Runnable {
    private AudioView view;
    @Override
    public final void run() {
        AudioView audioView = this.view;
        for (AudioView.IconCompatParcelizer listener : audioView.AudioAttributesCompatParcelizer) {
            listener.onDisplayAudioInspector(audioView);
        }
    }
    public AudioInspectorNotifier(AudioView audioView) {
        this.view = audioView;
    }
}
