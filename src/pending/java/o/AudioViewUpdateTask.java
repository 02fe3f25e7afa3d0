/*
 * Runnable that compares, by identity, the model that AudioView.IconCompatParcelizer returns for
 * the owning view with the captured model. When they are the same object it calls AudioView.read
 * on that view; otherwise it passes the captured model to the view's RemoteActionCompatParcelizer.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioViewUpdateTask implements Runnable
{
    private AudioView.AudioAttributesCompatParcelizer owner;
    private AudioModel model;
    
    public AudioViewUpdateTask(final AudioView.AudioAttributesCompatParcelizer owner, final AudioModel model) {
        this.owner = owner;
        this.model = model;
    }
    
    @Override
    public final void run() {
        final AudioView.AudioAttributesCompatParcelizer owner = this.owner;
        final AudioModel model = this.model;
        if (AudioView.IconCompatParcelizer(owner.this$0) == model) {
            AudioView.read(owner.this$0);
        }
        else {
            owner.this$0.RemoteActionCompatParcelizer(model);
        }
    }
}
