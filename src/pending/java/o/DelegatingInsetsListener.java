/*
 * Window-insets listener that hands every insets dispatch to ContainerView.applyInsets for the
 * thumbnail bar given at construction, and returns that call's result as the insets to pass on.
 */
package o;

import android.view.View;
import android.view.WindowInsets;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class DelegatingInsetsListener implements View.OnApplyWindowInsetsListener {

	private PdfStaticThumbnailBar thumbnailBar;

	public DelegatingInsetsListener(PdfStaticThumbnailBar pdfStaticThumbnailBar) {
		this.thumbnailBar = pdfStaticThumbnailBar;
	}

	@Override
	public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
		return ContainerView.applyInsets(this.thumbnailBar, windowInsets);
	}
}
