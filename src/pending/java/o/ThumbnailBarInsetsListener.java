/*
 * On each insets dispatch, sets the thumbnail bar's bottom margin to the mandatory system gesture
 * inset plus a dimension resource, but no lower than the minimum fixed at construction. It then
 * sets the params on the bar again so the new margin takes effect, and returns the insets
 * unchanged.
 */
package o;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailBarInsetsListener implements View.OnApplyWindowInsetsListener {

	private ContainerView container;

	private FrameLayout.LayoutParams layoutParams;

	private int minBottomMargin;

	private PdfStaticThumbnailBar thumbnailBar;

	public ThumbnailBarInsetsListener(ContainerView containerView, FrameLayout.LayoutParams layoutParams, int minBottomMargin, PdfStaticThumbnailBar pdfStaticThumbnailBar) {
		this.container = containerView;
		this.layoutParams = layoutParams;
		this.minBottomMargin = minBottomMargin;
		this.thumbnailBar = pdfStaticThumbnailBar;
	}

	@Override
	public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
		ContainerView containerView = this.container;
		FrameLayout.LayoutParams params = this.layoutParams;
		int minMargin = this.minBottomMargin;
		PdfStaticThumbnailBar pdfStaticThumbnailBar = this.thumbnailBar;
		int dimension = (int) containerView.getResources().getDimension(2131165747);
		// The floor is minMargin, not the current margin, so the value can drop again: inset 48
		// plus 16 is 64 against minimum 24, and a later inset of 0 gives 24.
		params.bottomMargin = Math.max(windowInsets.getMandatorySystemGestureInsets().bottom + dimension, minMargin);
		pdfStaticThumbnailBar.setLayoutParams(params);
		return windowInsets;
	}
}
