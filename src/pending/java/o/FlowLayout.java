/*
 * Arranges child views left to right in rows, and moves a child to a new row when it would run
 * past the end padding, unless single-line mode is set. onMeasure walks the visible children with
 * this wrapping rule to find the content width and height, then fits them to the parent's measure
 * specs. onLayout repeats the same walk to place each child, mirroring positions for right-to-left
 * layouts. Both passes put lineSpacing between rows and itemSpacing between neighbours in a row,
 * and both skip GONE children. onLayout also tags each child with its zero-based row and keeps
 * rowCount for subclasses.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.watkins.R;

public class FlowLayout extends ViewGroup {
    /**
     * Number of rows found by the most recent onLayout; it is 0 when there are no children.
     */
    private int rowCount;
    /**
     * When true, children never wrap and all share one row, even past the available width.
     */
    private boolean singleLine = false;
    private int lineSpacing;
    private int itemSpacing;

    public FlowLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Reads two dimensions from the styled attributes: index 1 becomes line spacing and index
        // 0 becomes item spacing, each 0 when unset. recycle releases the TypedArray, so it must
        // not be read afterwards.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, findOneVisibleChild.SearchResultReceiver.PlaybackStateCompat$CustomAction, 0, 0);
        this.lineSpacing = obtainStyledAttributes.getDimensionPixelSize(1, 0);
        this.itemSpacing = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        obtainStyledAttributes.recycle();
    }

    /**
     * The setters only store the value and do not request a layout, so a new value takes effect at
     * the next measure and layout pass.
     */
    protected final void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    protected final void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public boolean isSingleLine() {
        return this.singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rightMargin;
        int leftMargin;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST (Integer.MIN_VALUE) and EXACTLY (1073741824) cap the row width at the spec size.
        // UNSPECIFIED leaves it unbounded, so nothing wraps.
        int maxWidth = Integer.MAX_VALUE;
        if (widthMode == Integer.MIN_VALUE || widthMode == 1073741824) {
            maxWidth = width;
        }
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int childTop = paddingTop;
        int childBottom = paddingTop;
        int childLeft = paddingLeft;
        int maxChildRight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            // 8 is View.GONE; gone children take no space.
            if (childAt.getVisibility() != 8) {
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    leftMargin = marginLayoutParams.leftMargin;
                    rightMargin = marginLayoutParams.rightMargin;
                } else {
                    leftMargin = 0;
                    rightMargin = 0;
                }
                // Wrap example: width 300, padding 10 on each side, children 100 wide with no
                // margins and itemSpacing 8. The first child ends at 110 and the second at 218.
                // The third would end at 326, which is more than 290, so it starts a new row at
                // the left padding.
                if (childLeft + leftMargin + childAt.getMeasuredWidth() > (maxWidth - paddingRight) && !isSingleLine()) {
                    childLeft = getPaddingLeft();
                    childTop = childBottom + this.lineSpacing;
                }
                // maxChildRight leaves out right margins, except when the child is at the last
                // index, where its right margin is added below.
                int childRight = childLeft + leftMargin + childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                if (childRight > maxChildRight) {
                    maxChildRight = childRight;
                }
                childLeft += leftMargin + rightMargin + childAt.getMeasuredWidth() + this.itemSpacing;
                if (index == getChildCount() - 1) {
                    maxChildRight += rightMargin;
                }
                // childBottom is the bottom of the latest child, so the next wrapped row starts
                // lineSpacing below that child.
                childBottom = childTop + measuredHeight;
            }
        }
        int totalWidth = maxChildRight + getPaddingRight();
        int totalHeight = childBottom + getPaddingBottom();
        // AT_MOST takes the smaller of content size and spec size, EXACTLY keeps the spec size,
        // and UNSPECIFIED uses the content size; height follows the same rules.
        if (widthMode == Integer.MIN_VALUE) {
            width = Math.min(totalWidth, width);
        } else if (widthMode != 1073741824) {
            width = totalWidth;
        }
        if (heightMode == Integer.MIN_VALUE) {
            height = Math.min(totalHeight, height);
        } else if (heightMode != 1073741824) {
            height = totalHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // With no children there are no rows, so rowCount becomes 0 and nothing is placed.
        if (getChildCount() == 0) {
            this.rowCount = 0;
            return;
        }
        this.rowCount = 1;
        // layout direction 1 is right-to-left
        boolean isRtl = SuspendingPointerInputFilter$PointerEventHandlerCoroutine$withTimeout$job$1.MediaMetadataCompat(this) == 1;
        // In right-to-left layouts the right padding is on the start side, so start and end
        // padding swap.
        int paddingStart = isRtl ? getPaddingRight() : getPaddingLeft();
        int paddingEnd = isRtl ? getPaddingLeft() : getPaddingRight();
        int childTop = getPaddingTop();
        // The end edge children may reach, in this view's own coordinates: the view's width minus
        // the end padding.
        int maxChildEnd = right - left - paddingEnd;
        int childStart = paddingStart;
        int childBottom = childTop;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() == 8) {
                // Gone children are tagged with row -1 and get no position.
                childAt.setTag(R.id.row_index_key, -1);
            } else {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                int startMargin = 0;
                int endMargin = 0;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    // The two helper results are used as start and end margins; layout params
                    // without margins leave both at 0.
                    startMargin = NestedScrollDispatcher$dispatchPreFling$1.AudioAttributesCompatParcelizer(marginLayoutParams);
                    endMargin = NestedScrollDispatcher$dispatchPreFling$1.read(marginLayoutParams);
                }
                int measuredWidth = childAt.getMeasuredWidth();
                if (!this.singleLine && childStart + startMargin + measuredWidth > maxChildEnd) {
                    childTop = childBottom + this.lineSpacing;
                    this.rowCount++;
                    childStart = paddingStart;
                }
                // The row tag is zero-based: children on the first row are tagged 0 while rowCount
                // is 1.
                childAt.setTag(R.id.row_index_key, Integer.valueOf(this.rowCount - 1));
                int childLeft = childStart + startMargin;
                int childRight = childAt.getMeasuredWidth() + childLeft;
                childBottom = childAt.getMeasuredHeight() + childTop;
                // RTL mirrors the child about maxChildEnd. With maxChildEnd 290, childLeft 10 and
                // width 100, the child is placed from 180 to 280.
                if (isRtl) {
                    childAt.layout(maxChildEnd - childRight, childTop, maxChildEnd - childStart - startMargin, childBottom);
                } else {
                    childAt.layout(childLeft, childTop, childRight, childBottom);
                }
                childStart += startMargin + endMargin + childAt.getMeasuredWidth() + this.itemSpacing;
            }
        }
    }

    /**
     * Reflects the last onLayout only, so it stays 0 until layout has run.
     */
    protected final int getRowCount() {
        return this.rowCount;
    }
}
