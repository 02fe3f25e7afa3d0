/*
 * Passes window insets received as a listener on to the thumbnail bar controller, always for the
 * one thumbnail bar given at construction.
 */
package o;

import android.view.View;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

/**
 * Dispatches window insets into the {@link PdfStaticThumbnailBar}.
 */
public final class InsetsDispatcher implements WindowInsetsListener {
    private PdfStaticThumbnailBar thumbnailBar;

    public InsetsDispatcher(@NonNull PdfStaticThumbnailBar thumbnailBar) {
        this.thumbnailBar = thumbnailBar;
    }

    @NonNull
    @Override
    public final WindowInsetsHolder onApplyWindowInsets(
            View view, @NonNull WindowInsetsHolder insets) {
        // The view argument is ignored, and the controller's result is returned as is.
        return ThumbnailBarController.access$5100(thumbnailBar, insets);
    }
}
