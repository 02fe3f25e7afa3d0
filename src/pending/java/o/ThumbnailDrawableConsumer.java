/*
 * Receives a drawable and shows it in an image view held only weakly, skipping the work if that
 * view has been collected. When animate is set, it shifts the view horizontally by an offset from
 * the thumbnail bar, adjusted by half the spare width around a page size, then animates its alpha
 * to 1 over 100 milliseconds.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;
import com.pspdfkit.utils.Size;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ThumbnailDrawableConsumer implements ValueConsumer {
    private boolean animate;
    private WeakReference imageViewRef;
    private PdfStaticThumbnailBar thumbnailBar;

    public ThumbnailDrawableConsumer(PdfStaticThumbnailBar pdfStaticThumbnailBar, WeakReference weakReference, boolean z) {
        this.thumbnailBar = pdfStaticThumbnailBar;
        this.imageViewRef = weakReference;
        this.animate = z;
    }

    @Override // o.ValueConsumer
    public final void accept(Object obj) {
        PdfStaticThumbnailBar pdfStaticThumbnailBar = this.thumbnailBar;
        Reference reference = this.imageViewRef;
        boolean z = this.animate;
        Drawable drawable = (Drawable) obj;
        // A null here means the view was collected while the drawable was pending, so nothing is
        // shown.
        ImageView imageView = (ImageView) reference.get();
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            if (z) {
                // The base offset comes from one of two bar methods, chosen by the flag
                // MediaBrowserCompat$MediaItem, both applied to read.
                float offset = pdfStaticThumbnailBar.MediaBrowserCompat$MediaItem ? pdfStaticThumbnailBar.IconCompatParcelizer(pdfStaticThumbnailBar.read) : pdfStaticThumbnailBar.read(pdfStaticThumbnailBar.read);
                float f = 0.0f;
                // Identity comparison with AudioAttributesImplApi26Parcelizer picks which index,
                // width and size apply.
                if (imageView == pdfStaticThumbnailBar.AudioAttributesImplApi26Parcelizer) {
                    Size primarySize = pdfStaticThumbnailBar.RemoteActionCompatParcelizer(pdfStaticThumbnailBar.read, pdfStaticThumbnailBar.RemoteActionCompatParcelizer(), pdfStaticThumbnailBar.IconCompatParcelizer());
                    if (pdfStaticThumbnailBar.write != -1 && primarySize != null && pdfStaticThumbnailBar.MediaBrowserCompat$MediaItem) {
                        // Half the gap between the available width and the size's width: 120 and
                        // 80 give 20, so the view lands at offset plus 20.
                        f = (pdfStaticThumbnailBar.RemoteActionCompatParcelizer() - primarySize.width) / 2.0f;
                    }
                    imageView.setTranslationX(offset + f);
                } else {
                    Size secondarySize = pdfStaticThumbnailBar.RemoteActionCompatParcelizer(pdfStaticThumbnailBar.write, pdfStaticThumbnailBar.MediaBrowserCompat$ItemReceiver(), pdfStaticThumbnailBar.write());
                    if (secondarySize != null && pdfStaticThumbnailBar.MediaBrowserCompat$MediaItem) {
                        f = (pdfStaticThumbnailBar.MediaBrowserCompat$ItemReceiver() - secondarySize.width) / 2.0f;
                    }
                    // This branch subtracts the half gap instead; f stays 0 when the size is null
                    // or the flag is false.
                    imageView.setTranslationX(offset - f);
                }
                ViewHelper.animate(imageView).alpha(1.0f).setDuration(100L).setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
    }
}
