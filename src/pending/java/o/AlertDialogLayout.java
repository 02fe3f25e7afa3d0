/*
 * Lays out a dialog from a top panel, a button panel and one content or custom panel, identified
 * by view id. Leftover height goes first to the button panel and then to the middle panel. Any
 * other visible child, or a second middle panel, makes onMeasure fall back to LinearLayoutBase
 * measurement. onLayout stacks the visible children top to bottom using their measured sizes,
 * margins, divider height and gravity.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.watkins.R;

public class AlertDialogLayout extends LinearLayoutBase {
    public AlertDialogLayout(Context context) {
        super(context);
    }

    public AlertDialogLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        View topPanel = null;
        View buttonPanel = null;
        View middlePanel = null;
        boolean handled = true;
        // Classifies the visible children by id; the loop stops at the first child that this
        // layout cannot handle.
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // Visibility 8 is View.GONE; gone children take no space and are ignored in every
            // pass.
            if (child.getVisibility() != 8) {
                int id = child.getId();
                if (id == R.id.topPanel) {
                    topPanel = child;
                } else if (id == R.id.buttonPanel) {
                    buttonPanel = child;
                } else if (id != R.id.contentPanel && id != R.id.customPanel) {
                    handled = false;
                    break;
                } else if (middlePanel != null) {
                    handled = false;
                    break;
                } else {
                    middlePanel = child;
                }
            }
        }
        if (handled) {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int usedHeight = getPaddingTop() + getPaddingBottom();
            int childState;
            if (topPanel != null) {
                // A height spec of 0 is UNSPECIFIED with size 0, so the top panel reports its
                // natural height.
                topPanel.measure(widthMeasureSpec, 0);
                usedHeight += topPanel.getMeasuredHeight();
                childState = View.combineMeasuredStates(0, topPanel.getMeasuredState());
            } else {
                childState = 0;
            }
            int buttonMinHeight;
            int buttonExtraHeight;
            if (buttonPanel != null) {
                buttonPanel.measure(widthMeasureSpec, 0);
                // Walk down single-child groups until a minimum height is found
                View candidate = buttonPanel;
                while (true) {
                    // Ends at the first positive minimum height or at a view that is not a
                    // single-child group; in the latter case the minimum is 0.
                    buttonMinHeight = ViewHelper.getMinimumHeight(candidate);
                    if (buttonMinHeight > 0) {
                        break;
                    }
                    if (candidate instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) candidate;
                        if (viewGroup.getChildCount() == 1) {
                            candidate = viewGroup.getChildAt(0);
                            continue;
                        }
                    }
                    buttonMinHeight = 0;
                    break;
                }
                // Only the minimum is charged to usedHeight now, so the middle panel can claim
                // space first. For example, buttons measured at 120 with a minimum of 48 give 72
                // extra and add 48 to usedHeight.
                buttonExtraHeight = buttonPanel.getMeasuredHeight() - buttonMinHeight;
                usedHeight += buttonMinHeight;
                childState = View.combineMeasuredStates(childState, buttonPanel.getMeasuredState());
            } else {
                buttonExtraHeight = 0;
                buttonMinHeight = 0;
            }
            int middleHeight;
            if (middlePanel != null) {
                int middleSpec;
                // With an unspecified parent height, the middle panel is also measured
                // unconstrained.
                if (heightMode == 0) {
                    middleSpec = 0;
                } else {
                    // The middle panel gets whatever remains after padding, the top panel and the
                    // button minimum, floored at 0. For example, heightSize 800 minus 16 padding,
                    // 100 top and 48 buttons leaves at most 636.
                    middleSpec = MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - usedHeight), heightMode);
                }
                middlePanel.measure(widthMeasureSpec, middleSpec);
                middleHeight = middlePanel.getMeasuredHeight();
                usedHeight += middleHeight;
                childState = View.combineMeasuredStates(childState, middlePanel.getMeasuredState());
            } else {
                middleHeight = 0;
            }
            // Leftover space goes to the button panel first, then to the middle panel
            int remainingHeight = heightSize - usedHeight;
            if (buttonPanel != null) {
                // The extra height is capped by both the remaining space and the button's own
                // extra. For example, if the middle panel took 500, remaining is 800-664=136 and
                // extra is min(136,72)=72, so the buttons get 120 and 64 remain. A negative
                // remainder leaves the buttons at their minimum.
                int extraHeight = Math.min(remainingHeight, buttonExtraHeight);
                int buttonHeight;
                if (extraHeight > 0) {
                    remainingHeight -= extraHeight;
                    buttonHeight = extraHeight + buttonMinHeight;
                } else {
                    buttonHeight = buttonMinHeight;
                }
                // 1073741824 is MeasureSpec.EXACTLY, so the button panel is forced to exactly
                // buttonHeight.
                buttonPanel.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(buttonHeight, 1073741824));
                // Swaps the minimum counted earlier for the height the button panel actually took.
                usedHeight = (usedHeight - buttonMinHeight) + buttonPanel.getMeasuredHeight();
                childState = View.combineMeasuredStates(childState, buttonPanel.getMeasuredState());
            }
            if (middlePanel != null && remainingHeight > 0) {
                // The middle panel is re-measured with the leftover added, for example 500+64=564,
                // in the parent's original height mode.
                middlePanel.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(remainingHeight + middleHeight, heightMode));
                usedHeight = (usedHeight - middleHeight) + middlePanel.getMeasuredHeight();
                childState = View.combineMeasuredStates(childState, middlePanel.getMeasuredState());
            }
            // The width is the widest visible child plus horizontal padding.
            int maxWidth = 0;
            for (int index = 0; index < childCount; index++) {
                View child = getChildAt(index);
                if (child.getVisibility() != 8) {
                    maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                }
            }
            // Child measured states are merged only into the width; the height passes no child
            // state.
            setMeasuredDimension(View.resolveSizeAndState(maxWidth + (getPaddingLeft() + getPaddingRight()), widthMeasureSpec, childState), View.resolveSizeAndState(usedHeight, heightMeasureSpec, 0));
            if (widthMode != 1073741824) {
                // Re-measure match_parent children against the final width
                int makeMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 1073741824);
                for (int index = 0; index < childCount; index++) {
                    View child = getChildAt(index);
                    if (child.getVisibility() != 8) {
                        LinearLayoutBase.LayoutParams layoutParams = (LinearLayoutBase.LayoutParams) child.getLayoutParams();
                        if (layoutParams.width == -1) {
                            int oldHeight = layoutParams.height;
                            // The height is pinned to the current measured height during the
                            // re-measure so that only the width changes; the original value is
                            // restored right after.
                            layoutParams.height = child.getMeasuredHeight();
                            measureChildWithMargins(child, makeMeasureSpec, 0, heightMeasureSpec, 0);
                            layoutParams.height = oldHeight;
                        }
                    }
                }
            }
        } else {
            // Standard linear measurement for child sets that this layout doesn't recognise.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int width = right - left;
        int paddingRight = getPaddingRight();
        int measuredHeight = getMeasuredHeight();
        int childCount = getChildCount();
        int gravity = getGravity();
        // 112 masks the vertical gravity bits; 16 is center-vertical and 80 is bottom, and any
        // other value aligns to the top padding.
        int verticalGravity = gravity & 112;
        int childTop;
        if (verticalGravity == 16) {
            // Centered content starts half the free height below the top padding. For example, a
            // 1000 tall layout with measured height 800 starts at paddingTop+100.
            childTop = getPaddingTop() + (((bottom - top) - measuredHeight) / 2);
        } else if (verticalGravity != 80) {
            childTop = getPaddingTop();
        } else {
            childTop = ((getPaddingTop() + bottom) - top) - measuredHeight;
        }
        Drawable divider = getDividerDrawable();
        // Where hasDividerBeforeChildAt says so, the divider's intrinsic height is skipped before
        // the child.
        int dividerHeight = divider == null ? 0 : divider.getIntrinsicHeight();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child != null && child.getVisibility() != 8) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                LinearLayoutBase.LayoutParams layoutParams = (LinearLayoutBase.LayoutParams) child.getLayoutParams();
                int childGravity = layoutParams.gravity;
                // A negative child gravity means none was set, so the layout's own horizontal
                // gravity bits are used.
                if (childGravity < 0) {
                    childGravity = gravity & 8388615;
                }
                // Start and end gravity are resolved against the layout direction; & 7 keeps the
                // horizontal bits, where 1 is center-horizontal and 5 is right.
                int horizontalGravity = GravityHelper.getAbsoluteGravity(childGravity, ViewHelper.getLayoutDirection(this)) & 7;
                int childLeft;
                if (horizontalGravity == 1) {
                    // Centers the child within the padded width, then shifts it by the difference
                    // between its left and right margins.
                    childLeft = ((((width - paddingLeft) - paddingRight) - childWidth) / 2) + paddingLeft + layoutParams.leftMargin - layoutParams.rightMargin;
                } else if (horizontalGravity != 5) {
                    childLeft = paddingLeft + layoutParams.leftMargin;
                } else {
                    childLeft = ((width - paddingRight) - childWidth) - layoutParams.rightMargin;
                }
                if (hasDividerBeforeChildAt(index)) {
                    childTop += dividerHeight;
                }
                int layoutTop = childTop + layoutParams.topMargin;
                child.layout(childLeft, layoutTop, childWidth + childLeft, childHeight + layoutTop);
                // The next child starts below this child's bottom margin.
                childTop = layoutTop + (childHeight + layoutParams.bottomMargin);
            }
        }
    }
}
