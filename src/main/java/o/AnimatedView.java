package o;

import android.content.Context;
import android.view.View;

/** A view drawn from one animated value, which AnimatedValueListener sets on each animation frame. */
public abstract class AnimatedView extends View {
    public float animatedValue;

    public AnimatedView(Context context) {
        super(context);
    }
}
