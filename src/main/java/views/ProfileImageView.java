package views;

import android.content.Context;
import android.util.AttributeSet;

import util.RemoteImageView;

/** The view that the layouts name ProfileImageView: a remote image view as its bindings and the blocks use it. */
public class ProfileImageView extends RemoteImageView {

    public ProfileImageView(Context context) {
        super(context);
    }

    public ProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
