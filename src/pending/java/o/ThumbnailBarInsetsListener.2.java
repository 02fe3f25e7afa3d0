/*
 * Repositions a thumbnail bar whenever window insets are applied, by recomputing its bottom margin
 * and reapplying the layout params; the insets are returned unchanged.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;
import com.prirero.watkins.R;

@SuppressWarnings("NullableProblems") public final class ThumbnailBarInsetsListener implements OnApplyWindowInsetsListener {
    private ContainerView anchor;
    private FrameLayout.LayoutParams params;
    private int pixels;
    private PdfStaticThumbnailBar thumbnailBar;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The margin is insets.AudioAttributesImplApi26Parcelizer() plus the
        // thumbnail_bottom_margin dimension, floored at pixels: 48 plus 16 is 64, but pixels of 80
        // gives 80.
        int bottomMarginPx = (int) anchor.getResources().getDimension(R.dimen.thumbnail_bottom_margin);
        ((ViewGroup.MarginLayoutParams) params).bottomMargin = Math.max(insets.AudioAttributesImplApi26Parcelizer() + bottomMarginPx, pixels);
        thumbnailBar.setLayoutParams(params);
        return insets;
    }

    public ThumbnailBarInsetsListener(ContainerView anchor, FrameLayout.LayoutParams params, int pixels, PdfStaticThumbnailBar thumbnailBar) {
        this.anchor = anchor;
        this.params = params;
        this.pixels = pixels;
        this.thumbnailBar = thumbnailBar;
    }
}
