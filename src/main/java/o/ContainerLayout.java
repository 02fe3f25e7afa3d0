package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The view that the layouts name ContainerLayout: a ConstraintLayout as its bindings use it. */
public class ContainerLayout extends ConstraintLayout {

    public ContainerLayout(Context context) {
        super(context);
    }

    public ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A view added without params (a fragment hosted in it) fills it. */
    @Override
    protected ConstraintLayout.LayoutParams generateDefaultLayoutParams() {
        return new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ConstraintLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new Params(getContext(), attrs);
    }

    /** A child's constraints (the player's controls add their player view with them). */
    public static class LayoutParams extends ConstraintLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /** A child's constraints, with the largest height it may take (the video call's tiles set it). */
    public static class Params extends ConstraintLayout.LayoutParams {
        public Params(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public int getMaxHeight() {
            return matchConstraintMaxHeight;
        }

        public void setMaxHeight(int maxHeight) {
            matchConstraintMaxHeight = maxHeight;
        }
    }
}
