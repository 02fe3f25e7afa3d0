/*
 * Wraps a getInstance drawable as a resource: write() reports its class, read() reports its size,
 * and IconCompatParcelizer() tears down its frame state. AudioAttributesCompatParcelizer()
 * prepares the current frame bitmap for drawing.
 */
package o;

import android.graphics.Bitmap;

public final class GifDrawableResource extends onAbandon<getInstance> {
    public GifDrawableResource(getInstance drawable) {
        super(drawable);
    }

    @Override // o.TargetFragmentUsageViolation
    public final Class<getInstance> write() {
        return getInstance.class;
    }

    @Override // o.TargetFragmentUsageViolation
    public final int read() {
        // Size is the value from the AudioAttributesImplApi26Parcelizer helper plus the frame
        // state's own read count.
        takeContentChanged frameState = ((getInstance) this.AudioAttributesCompatParcelizer).RemoteActionCompatParcelizer.IconCompatParcelizer;
        return frameState.AudioAttributesImplApi26Parcelizer.read() + frameState.read;
    }

    @Override // o.TargetFragmentUsageViolation
    public final void IconCompatParcelizer() {
        ((getInstance) this.AudioAttributesCompatParcelizer).stop();
        // The drawable is stopped and flagged first, so no frame is drawn while its bitmap and
        // targets are being released below.
        getInstance drawable = (getInstance) this.AudioAttributesCompatParcelizer;
        drawable.read = true;
        takeContentChanged frameState = drawable.RemoteActionCompatParcelizer.IconCompatParcelizer;
        frameState.AudioAttributesCompatParcelizer.clear();
        Bitmap bitmap = frameState.RemoteActionCompatParcelizer;
        // The bitmap goes back through IconCompatParcelizer.write and the field is nulled, so a
        // second release does not hand the same bitmap back twice.
        if (bitmap != null) {
            frameState.IconCompatParcelizer.write(bitmap);
            frameState.RemoteActionCompatParcelizer = null;
        }
        frameState.AudioAttributesImplApi21Parcelizer = false;
        takeContentChanged.RemoteActionCompatParcelizer target = frameState.write;
        // Each of the three targets is passed to
        // MediaBrowserCompat$SearchResultReceiver.IconCompatParcelizer and then cleared, and null
        // targets are skipped.
        if (target != null) {
            frameState.MediaBrowserCompat$SearchResultReceiver.IconCompatParcelizer(target);
            frameState.write = null;
        }
        takeContentChanged.RemoteActionCompatParcelizer secondTarget = frameState.MediaBrowserCompat$CustomActionResultReceiver;
        if (secondTarget != null) {
            frameState.MediaBrowserCompat$SearchResultReceiver.IconCompatParcelizer(secondTarget);
            frameState.MediaBrowserCompat$CustomActionResultReceiver = null;
        }
        takeContentChanged.RemoteActionCompatParcelizer thirdTarget = frameState.MediaBrowserCompat$MediaItem;
        if (thirdTarget != null) {
            frameState.MediaBrowserCompat$SearchResultReceiver.IconCompatParcelizer(thirdTarget);
            frameState.MediaBrowserCompat$MediaItem = null;
        }
        // The flag set last marks the frame state as torn down once every earlier step has
        // finished.
        frameState.AudioAttributesImplApi26Parcelizer.AudioAttributesCompatParcelizer();
        frameState.AudioAttributesImplBaseParcelizer = true;
    }

    @Override // o.onAbandon
    public final void AudioAttributesCompatParcelizer() {
        ((getInstance) this.AudioAttributesCompatParcelizer).RemoteActionCompatParcelizer.IconCompatParcelizer.RemoteActionCompatParcelizer.prepareToDraw();
    }
}
