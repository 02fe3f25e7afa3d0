/*
 * Raises the bottom margin to the snapshot's bottom inset plus a dimension resource, and keeps the
 * current margin when it is larger; the snapshot passes on unchanged.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;

public final class WindowInsetsInterceptor implements InsetsInterceptor {

	private ContainerView container;

	private FrameLayout.LayoutParams layoutParams;

	public WindowInsetsInterceptor(ContainerView containerView, FrameLayout.LayoutParams params) {
		this.container = containerView;
		this.layoutParams = params;
	}

	@Override
	public final WindowInsetsSnapshot onApplyWindowInsets(View view, WindowInsetsSnapshot windowInsetsSnapshot) {
		ContainerView containerView = this.container;
		FrameLayout.LayoutParams params = this.layoutParams;
		int dimension = (int) containerView.getResources().getDimension(2131165747);
		// Bottom 30 plus 16 is 46: a 20 margin becomes 46, and a 60 margin stays 60.
		params.bottomMargin = Math.max(windowInsetsSnapshot.bottom() + dimension, params.bottomMargin);
		return windowInsetsSnapshot;
	}
}
