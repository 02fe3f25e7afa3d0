/*
 * Sizes and places a CoordinatorLayout child below a dependency view that the subclass picks
 * through findFirstDependency. Measuring gives the child the parent's available height adjusted by
 * the dependency. Layout puts the child under the dependency's bottom edge, shifts it up by an
 * overlap scaled from overlapTop, and records the gap read by getOverlap. Without a dependency,
 * both steps fall back to default behavior.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

public abstract class DependentViewBehavior extends OffsetBehavior<View> {
    public final Rect childBounds = new Rect();
    /**
     * Maximum number of pixels the child may be pulled up over the dependency; 0 turns the shift
     * off.
     */
    public int overlapTop;
    /**
     * Set by each layoutChild call and read through getOverlap.
     */
    private int overlap = 0;

    private Rect outRect = new Rect();

    public DependentViewBehavior() {
    }

    public DependentViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        // Fixed heights return false so the parent measures the child normally.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // If the child's height is set to match_parent/wrap_content then measure it
            // with the maximum visible height

            final View dependency = this.findFirstDependency(parent.getDependencies(child));
            if (dependency != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (availableHeight > 0) {
                    if (IdGenerator.fitsSystemWindows(dependency)) {
                        WindowInsetsWrapper insets = parent.mLastInsets;
                        if (insets != null) {
                            // If we're set to handle insets then add the vertical insets
                            availableHeight += insets.getTopInset()
                                    + insets.getBottomInset();
                        }
                    }
                } else {
                    // If the measure spec doesn't specify a size, use the current height
                    availableHeight = parent.getHeight();
                }

                // With the default gap equal to the dependency's measured height the two cancel:
                // available 1000 and dependency 200 give 1000 + 200 - 200 = 1000, while a subclass
                // gap of 150 gives 950.
                final int height = availableHeight + getVerticalLayoutGap(dependency)
                        - dependency.getMeasuredHeight();
                final int heightMode;
                switch (childLpHeight) {
                    // MATCH_PARENT fills exactly that height, while WRAP_CONTENT may use up to it.
                    case ViewGroup.LayoutParams.MATCH_PARENT:
                        heightMode = View.MeasureSpec.EXACTLY;
                        break;
                    default:
                        heightMode = View.MeasureSpec.AT_MOST;
                        break;
                }

                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                        View.MeasureSpec.makeMeasureSpec(height, heightMode), heightUsed);

                return true;
            }
        }

        return false;
    }

    @Override
    protected final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        final View dependency = this.findFirstDependency(parent.getDependencies(child));
        if (dependency != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            Rect childBounds = this.childBounds;
            // The bottom edge extends past the parent by the dependency's bottom, so the child
            // keeps its full height while sitting below the dependency.
            childBounds.set(parent.getPaddingLeft() + lp.leftMargin,
                    dependency.getBottom() + lp.topMargin,
                    parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
                    parent.getHeight() + dependency.getBottom()
                            - parent.getPaddingBottom() - lp.bottomMargin);

            WindowInsetsWrapper parentInsets = parent.mLastInsets;
            if (parentInsets != null && IdGenerator.fitsSystemWindows(parent) && !IdGenerator.fitsSystemWindows(child)) {
                // The parent handles insets but this child doesn't, so widen the
                // horizontal bounds by the left and right insets.
                childBounds.left += parentInsets.getLeftInset();
                // Adding the left inset and subtracting the right one move both edges inward:
                // bounds 0 to 1080 with insets 20 and 30 become 20 to 1050.
                childBounds.right -= parentInsets.getRightInset();
            }

            final Rect outRect = this.outRect;
            int gravity = lp.gravity;
            // Unset gravity falls back to top and start, placing the child in the top-start corner
            // of the bounds.
            if (gravity == Gravity.NO_GRAVITY) {
                gravity = Gravity.TOP | Gravity.START;
            }
            GravityHelper.apply(gravity, child.getMeasuredWidth(),
                    child.getMeasuredHeight(), childBounds, outRect, layoutDirection);

            int overlap = getOverlapPixels(dependency);
            child.layout(outRect.left, outRect.top - overlap, outRect.right, outRect.bottom - overlap);
            // Taken from the unshifted top, so with top gravity it equals lp.topMargin whatever
            // overlap was applied.
            this.overlap = outRect.top - dependency.getBottom();
        } else {
            super.layoutChild(parent, child, layoutDirection);
            this.overlap = 0;
        }
    }

    protected abstract View findFirstDependency(List<View> views);

    protected final int getOverlapPixels(View dependency) {
        // Example with overlapTop 40: ratio 0.5 gives 20, ratio 1.5 gives 60 clamped to 40, and
        // ratio -0.2 gives -8 and so 0.
        if (this.overlapTop != 0) {
            float ratio = getOverlapRatio(dependency);
            int overlap = (int) (ratio * this.overlapTop);
            if (overlap >= 0) {
                return (overlap > this.overlapTop) ? this.overlapTop : overlap;
            }
        }
        return 0;
    }

    public int getVerticalLayoutGap(View dependency) {
        // The default cancels the dependency height in onMeasureChild; override it to shrink or
        // grow the measured height.
        return dependency.getMeasuredHeight();
    }

    protected final int getOverlap() {
        return this.overlap;
    }

    protected float getOverlapRatio(View dependency) {
        // The default ratio applies the full overlapTop.
        return 1.0f;
    }
}
