/*
 * Raises the given layout params' bottom margin to clear the mandatory system gesture inset plus a
 * dimension resource, and keeps the current margin when it is larger; the insets pass on
 * unchanged.
 */
package o;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public final class MarginInsetsListener implements View.OnApplyWindowInsetsListener {

	private ContainerView container;

	private FrameLayout.LayoutParams layoutParams;

	public MarginInsetsListener(ContainerView containerView, FrameLayout.LayoutParams params) {
		this.container = containerView;
		this.layoutParams = params;
	}

	@Override
	public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
		ContainerView containerView = this.container;
		FrameLayout.LayoutParams params = this.layoutParams;
		int dimension = (int) containerView.getResources().getDimension(2131165747);
		// Inset 48 plus dimension 16 gives 64: a 40 margin becomes 64, an 80 margin stays 80, so
		// repeated dispatches never shrink it.
		params.bottomMargin = Math.max(windowInsets.getMandatorySystemGestureInsets().bottom + dimension, params.bottomMargin);
		return windowInsets;
	}
}
