/*
 * Refreshes pending pages on a static thumbnail bar, then clears the bar's pending state. Each
 * page index in one of the bar's collections is matched against the page-index tag of every child
 * view, and each match is handed to the bar's read method. Afterwards, every Runnable in a second
 * collection is removed from the bar's queue and that collection is emptied.
 */
package o;

import android.widget.ImageView;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;
import com.prirero.watkins.R;

import java.util.Iterator;

public final class ThumbnailBarRefresher implements Runnable {
    private PdfStaticThumbnailBar thumbnailBar;

    public ThumbnailBarRefresher(PdfStaticThumbnailBar v) {
        this.thumbnailBar = v;
    }

    @Override
    public final void run() {
        PdfStaticThumbnailBar bar = this.thumbnailBar;
        Iterator pages = bar.RemoteActionCompatParcelizer.iterator();
        while (pages.hasNext()) {
            int pageIndex = ((Integer) pages.next()).intValue();
            int childCount = bar.getChildCount();
            // Every child is cast to ImageView; children without a page-index tag are skipped.
            for (int i = 0; i < childCount; i++) {
                ImageView imageView = (ImageView) bar.getChildAt(i);
                Integer previousIndex = (Integer) imageView.getTag(R.id.pspdf__tag_key_page_index);
                if (previousIndex != null && previousIndex.intValue() == pageIndex) {
                    bar.read(imageView, pageIndex, false, false);
                }
            }
        }
        // Cleared after the loop, so a later run does not redraw these pages again.
        bar.RemoteActionCompatParcelizer.clear();
        Iterator callbacks = bar.IconCompatParcelizer.iterator();
        while (callbacks.hasNext()) {
            bar.removeCallbacks((Runnable) callbacks.next());
        }
        bar.IconCompatParcelizer.clear();
    }
}
