/*
 * Animator listener that invalidates its stored ToolbarCoordinatorLayout on every frame, so the
 * layout redraws as the value changes.
 */
package o;

import android.animation.ValueAnimator;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public final class ToolbarInvalidator implements ValueAnimator.AnimatorUpdateListener {
	private ToolbarCoordinatorLayout toolbar;

	public ToolbarInvalidator(ToolbarCoordinatorLayout toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		this.toolbar.invalidate();
	}
}
