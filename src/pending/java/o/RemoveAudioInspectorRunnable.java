package o;

import com.pspdfkit.ui.audio.AudioView;

/**
 * Notifies the listeners of an {@link AudioView} that its audio inspector was removed.
 */
public final class RemoveAudioInspectorRunnable implements Runnable {

  private AudioView audioView;

  @Override public void run() {
    for (AudioView.IconCompatParcelizer listener: audioView.AudioAttributesCompatParcelizer) {
      listener.onRemoveAudioInspector(audioView);
    }
  }

  public RemoveAudioInspectorRunnable(AudioView audioView) {
    this.audioView = audioView;
  }
}
