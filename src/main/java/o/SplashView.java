package o;

import android.content.Context;
import android.util.AttributeSet;

/** The view that the layouts name SplashView: the splash's AnimatedImageView. */
public class SplashView extends AnimatedImageView {

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
