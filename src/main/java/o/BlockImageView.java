package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The view that the layouts name BlockImageView: a AppCompatImageView as its bindings use it. */
public class BlockImageView extends AppCompatImageView {

    public BlockImageView(Context context) {
        super(context);
    }

    public BlockImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
