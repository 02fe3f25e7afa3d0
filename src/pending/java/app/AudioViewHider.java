/*
 * Runnable that hides the given audio view and, if its read field is set, passes it with the
 * view's context to qb.b.
 */
package app;

import com.pspdfkit.internal.qb;
import com.pspdfkit.ui.audio.AudioView;

public final class AudioViewHider implements Runnable {
    private AudioView audioView;

    public AudioViewHider(AudioView audioView) {
        this.audioView = audioView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AudioView audioView = this.audioView;
        // 8 is View.GONE, so the hidden view also takes no layout space.
        audioView.setVisibility(8);
        if (audioView.read != null) {
            qb.b(audioView.getContext(), audioView.read);
            audioView.read = null;
        }
    }
}
