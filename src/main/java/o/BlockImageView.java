package o;

import android.content.Context;
import android.util.AttributeSet;

import util.RemoteImageView;

/** The view that the layouts name BlockImageView: a remote image view as its bindings and the image block use it. */
public class BlockImageView extends RemoteImageView {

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
