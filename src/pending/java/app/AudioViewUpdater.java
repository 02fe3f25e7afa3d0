/*
 * Runnable that checks a stored mode against the current mode of the handler's outer audio view
 * and acts on the result.
 */
package app;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioViewUpdater implements Runnable {
    private AudioView.read handler;
    private AudioMode mode;

    public AudioViewUpdater(AudioView.read handler, AudioMode mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AudioView.read handler = this.handler;
        AudioMode mode = this.mode;
        // A match calls the static AudioView.read with the view; otherwise the view's read
        // receives the new mode.
        if (AudioView.RemoteActionCompatParcelizer(handler.this$0) == mode) {
            AudioView.read(handler.this$0);
        } else {
            handler.this$0.read(mode);
        }
    }
}
