/*
 * Turns a click into a page-change callback on a thumbnail bar, passing the value read from
 * pageSource.a() at click time.
 */
package o;

import android.view.View;

import com.pspdfkit.internal.up;
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class PageChangeClickListener implements View.OnClickListener {
    private PdfStaticThumbnailBar thumbnailBar;
    private up pageSource;

    @Override
    public final void onClick(View view) {
        PdfStaticThumbnailBar thumbnailBar = this.thumbnailBar;
        up pageSource = this.pageSource;
        ThumbnailBarCallbacks.OnPageChangedListener listener = thumbnailBar.MediaBrowserCompat$CustomActionResultReceiver;
        // When the bar has no listener set, the click does nothing.
        if (listener != null) {
            listener.onPageChanged(thumbnailBar, pageSource.a());
        }
    }

    public PageChangeClickListener(PdfStaticThumbnailBar thumbnailBar, up pageSource) {
        this.thumbnailBar = thumbnailBar;
        this.pageSource = pageSource;
    }

}
