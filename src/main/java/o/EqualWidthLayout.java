/*
 * Horizontal LinearLayout that, when equalWidth is set, splits the width left over by its other
 * children among its Spacer views. Only views added through the one-argument addView are tracked
 * in children, and only those take part. After the normal measure pass, onMeasure sums the
 * non-spacer widths and margins and derives one spacer width. It writes that width into each
 * spacer's layout params and minimum width, then re-measures every tracked child.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class EqualWidthLayout extends LinearLayout {
    public final List<View> children = new ArrayList<>();
    /**
     * Last spacer width computed by onMeasure. It is 0 when there are no spacers or no room.
     */
    private int childWidth = 0;
    public boolean equalWidth = false;

    /**
     * Not a Spacer, so its fixed minimum width counts as content instead of sharing the leftover
     * space.
     */
    public static final class FixedWidthSpacer extends View {
        public FixedWidthSpacer(Context context, int width) {
            super(context);
            setMinimumWidth(width);
        }
    }

    public static final class Spacer extends View {
        public Spacer(Context context) {
            super(context);
        }
    }

    public EqualWidthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0 is LinearLayout.HORIZONTAL.
        setOrientation(0);
    }

    @Override
    public void addView(View child) {
        this.children.add(child);
        super.addView(child);
    }

    // Spacers share equally the width left over by the other children and their margins.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.equalWidth) {
            int calculatedWidth = 0;
            if (this.children != null && !this.children.isEmpty() && this.equalWidth) {
                width = getMeasuredWidth();
                int spacerCount = 0;
                int nonSpacerWidth = 0;
                for (View child : this.children) {
                    if (child instanceof Spacer) {
                        spacerCount++;
                    } else {
                        nonSpacerWidth += child.getMeasuredWidth();
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                        if (lp != null) {
                            nonSpacerWidth += lp.leftMargin + lp.rightMargin;
                        }
                    }
                }
                if (spacerCount != 0) {
                    // Example: a measured width of 600 px, padding of 20 px on each side, 10 dp
                    // taken as 20 px and 300 px of content with margins leave (600 - 40 - 20 -
                    // 300) / 2 = 120 px for each of two spacers. Integer division drops any
                    // remainder.
                    int calculatedWidth2 = (width - (getPaddingLeft() + getPaddingRight())) - ((int) DeviceUtils.dpToPx(10.0f));
                    calculatedWidth = (calculatedWidth2 - nonSpacerWidth) / spacerCount;
                    // Content wider than the space gives a negative share, which is clamped to 0
                    // and then skips the resizing below entirely.
                    if (calculatedWidth < 0) {
                        calculatedWidth = 0;
                    }
                }
            }
            this.childWidth = calculatedWidth;
            if (calculatedWidth != 0) {
                for (View child2 : this.children) {
                    if (child2 instanceof Spacer) {
                        // A detached spacer is attached at index 0 through super.addView, so it is
                        // not tracked twice.
                        if (child2.getParent() == null) {
                            super.addView(child2, 0);
                        }
                        ((LinearLayout.LayoutParams) child2.getLayoutParams()).width = this.childWidth;
                        child2.setMinimumWidth(this.childWidth);
                    } else {
                        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) child2.getLayoutParams();
                        if (lp2 != null) {
                            // -2 is WRAP_CONTENT, so non-spacers shrink to their content.
                            lp2.width = -2;
                        }
                    }
                    // measure(0, 0) passes UNSPECIFIED specs, so each child is re-measured without
                    // constraint.
                    child2.measure(0, 0);
                }
            }
        }
    }
}
