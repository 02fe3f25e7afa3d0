package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The view that the layouts name PageImageView: a AppCompatImageView as its bindings use it. */
public class PageImageView extends AppCompatImageView {

    public PageImageView(Context context) {
        super(context);
    }

    public PageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
