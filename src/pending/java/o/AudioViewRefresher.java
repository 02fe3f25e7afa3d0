/*
 * Runnable that recomputes the audio view's read field from its context and previous value with
 * qb.a, then calls onPrepareAudioInspector on each listener in the view's collection.
 */
package o;

import com.pspdfkit.internal.qb;
import com.pspdfkit.ui.audio.AudioView;

public final class AudioViewRefresher implements Runnable {
    private AudioView view;

    public AudioViewRefresher(AudioView audioView) {
        this.view = audioView;
    }

    @Override
    public final void run() {
        AudioView audioView = this.view;
        audioView.read = qb.a(audioView.getContext(), audioView.read);
        for (AudioView.IconCompatParcelizer preparationListener : audioView.AudioAttributesCompatParcelizer) {
            preparationListener.onPrepareAudioInspector(audioView);
        }
    }
}
