/*
 * Each image passes through setImageDrawable, which fades the view in only while alreadyRendered
 * is false and a duration is tagged; setAlreadyRendered(false) allows the next fade.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirero.watkins.R;

/**
 * An image view that fades a newly set image in over the milliseconds tagged under R.id.animate_image,
 * once per setAlreadyRendered(false).
 */
public class AnimatedImageView extends AppCompatImageView {

    private boolean alreadyRendered;

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlreadyRendered(boolean alreadyRendered) {
        this.alreadyRendered = alreadyRendered;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        Object duration = getTag(R.id.animate_image);
        // A null drawable or a missing or non-Integer tag skips the fade and leaves the flag
        // unchanged.
        if (drawable != null && !alreadyRendered && duration instanceof Integer) {
            // Set before animating so later images show without a fade; a tag of 300 runs alpha
            // from 0 to 1 over 300 ms.
            alreadyRendered = true;
            setAlpha(0f);
            animate().alpha(1f).setDuration((Integer) duration).start();
        }
    }
}
