/*
 * Stacks inspector item views vertically and applies the inspector's item decorations to them.
 * Each decoration adds inset offsets around every child, draws beneath the children before they
 * are drawn, and draws over them afterwards. Measuring and layout each recompute a child's summed
 * offsets into the shared tempRect, so both passes see the same decorations. verticalOffset keeps
 * the total decoration height from the last pass that measured height.
 */
package common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class DecoratedInspectorLayout extends ViewGroup {
    private final PropertyInspector inspector;
    private final Rect offsets = new Rect();
    public int verticalOffset = 0;
    private final Rect tempRect = new Rect();

    public DecoratedInspectorLayout(Context context, PropertyInspector propertyInspector) {
        super(context);
        this.inspector = propertyInspector;
    }

    private void measureChild(View view, int parentWidthSpec, int widthUsed, int parentHeightSpec, int heightUsed) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Every child must be an InspectorItemView, or the cast throws. Its summed decoration
        // offsets are added to the used space alongside any margins.
        accumulateOffsets((InspectorItemView) view, this.tempRect);
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            widthUsed += marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            heightUsed += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        }
        Rect rect = this.tempRect;
        // For an exact width of 400 with padding 16+16, margins 8+8 and decoration insets 4+4, a
        // match_parent child gets an exact spec of 400-56 = 344.
        view.measure(getChildMeasureSpec(parentWidthSpec, widthUsed + rect.left + rect.right, layoutParams.width), getChildMeasureSpec(parentHeightSpec, heightUsed + rect.top + rect.bottom, layoutParams.height));
    }

    private void accumulateOffsets(InspectorItemView itemView, Rect rect) {
        // tempRect is shared across children, so it is zeroed before summing.
        rect.set(0, 0, 0, 0);
        for (PropertyInspector.IconCompatParcelizer decoration : this.inspector.read) {
            // offsets is reset before each decoration so values from one decoration do not carry
            // into the next.
            this.offsets.set(0, 0, 0, 0);
            decoration.getItemOffsets(this.offsets, itemView, this.inspector);
            rect.left = this.offsets.left + rect.left;
            rect.top = this.offsets.top + rect.top;
            rect.right += this.offsets.right;
            rect.bottom += this.offsets.bottom;
        }
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Decorations draw beneath the children here, super then draws the children, and
        // onDrawOver paints on top.
        for (PropertyInspector.IconCompatParcelizer decoration : this.inspector.read) {
            decoration.onDraw(canvas, this.inspector);
        }
        super.dispatchDraw(canvas);
        for (PropertyInspector.IconCompatParcelizer decoration : this.inspector.read) {
            decoration.onDrawOver(canvas, this.inspector);
        }
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // childTop carries the bottom of the previous child plus its bottom decoration offset,
        // stacking children downward.
        int childTop = getPaddingTop();
        int index = 0;
        while (index < getChildCount()) {
            View childAt = getChildAt(index);
            accumulateOffsets((InspectorItemView) childAt, this.tempRect);
            // Only the left offset and left margin shift a child horizontally; the right ones
            // affect measurement only.
            int childLeft = getPaddingLeft() + this.tempRect.left;
            if (childAt.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                childLeft += marginLayoutParams.leftMargin;
                childTop += marginLayoutParams.topMargin;
            }
            int offsetTop = childTop + this.tempRect.top;
            childAt.layout(childLeft, offsetTop, childLeft + childAt.getMeasuredWidth(), offsetTop + childAt.getMeasuredHeight());
            // Starting at 16 with a top margin of 8, a top offset of 4, a height of 50 and a
            // bottom offset of 4, the child is placed at 28 to 78 and the next one starts at 82.
            childTop = offsetTop + childAt.getMeasuredHeight() + this.tempRect.bottom;
            index++;
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int index = 0;
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // 1073741824 is MeasureSpec.EXACTLY
        if (widthMode != 1073741824) {
            width = horizontalPadding;
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                measureChild(childAt, widthMeasureSpec, horizontalPadding, heightMeasureSpec, 0);
                Rect rect = this.tempRect;
                width = Math.max(childAt.getMeasuredWidth() + rect.left + rect.right, width);
            }
        }
        // When height is not exact, it sums both paddings with each child's height and vertical
        // offsets. With padding 8+8 and two 40-pixel children offset 2+2 each, that gives 104, and
        // verticalOffset is 8.
        if (heightMode != 1073741824) {
            height = getPaddingBottom() + getPaddingTop();
            this.verticalOffset = 0;
            while (index < getChildCount()) {
                View childAt = getChildAt(index);
                // The running height is passed as the used height, so each later child is measured
                // against the space still left.
                measureChild(childAt, widthMeasureSpec, horizontalPadding, heightMeasureSpec, height);
                Rect rect = this.tempRect;
                height += childAt.getMeasuredHeight() + rect.top + rect.bottom;
                this.verticalOffset += rect.top + rect.bottom;
                index++;
            }
        }
        // An exact dimension keeps the size taken from its spec.
        setMeasuredDimension(width, height);
    }
}
