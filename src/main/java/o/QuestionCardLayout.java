package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The view that the layouts name QuestionCardLayout: a ConstraintLayout as its bindings use it. */
public class QuestionCardLayout extends ConstraintLayout {

    public QuestionCardLayout(Context context) {
        super(context);
    }

    public QuestionCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
