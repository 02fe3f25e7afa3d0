/*
 * Sets up a circular progress view. createSpec returns a CircularProgressSpec, and the constructor
 * relies on the inherited spec field being of that type. The constructor installs an indeterminate
 * and a determinate drawable that read that same spec object, each with its own
 * CircularArcPainter. The setters change the shared spec fields in place and call invalidate so
 * the next draw uses the new values.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.prirero.watkins.R;

public final class CircularIndicator extends ProgressIndicatorView {
    public static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CircularProgressIndicator;

    public CircularIndicator(Context context) {
        this(context, null);
    }

    public CircularIndicator(Context context, AttributeSet attributeSet) {
        // Uses the same default style attribute id as CircularProgressSpec's two-argument
        // constructor.
        this(context, attributeSet, 2130968782);
    }

    public CircularIndicator(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr, R.style.Widget_MaterialComponents_CircularProgressIndicator);
        Context indeterminateContext = this.getContext();
        CircularProgressSpec indeterminateSpec = (CircularProgressSpec) this.spec;
        // Only the indeterminate drawable also gets a CircularIndeterminateController. Both
        // drawables hold the same spec, so later setter changes reach both.
        this.setIndeterminateDrawable(new IndeterminateIndicatorDrawable<>(indeterminateContext, indeterminateSpec, new CircularArcPainter(indeterminateSpec), new CircularIndeterminateController(indeterminateSpec)));
        Context progressContext = this.getContext();
        CircularProgressSpec progressSpec = (CircularProgressSpec) this.spec;
        this.setProgressDrawable(new DeterminateIndicatorDrawable<>(progressContext, progressSpec, new CircularArcPainter(progressSpec)));
    }

    @Override
    final ExtendedFloatingActionButton.IconCompatParcelizer createSpec(Context context, AttributeSet attributeSet) {
        return new CircularProgressSpec(context, attributeSet);
    }

    public final void setIndicatorDirection(int direction) {
        ((CircularProgressSpec) spec).indicatorDirection = direction;
        // Stores the value without comparing it to the old one, so this setter invalidates on
        // every call, unlike the inset and size setters.
        invalidate();
    }

    public final void setIndicatorInset(int inset) {
        ExtendedFloatingActionButton.IconCompatParcelizer currentSpec = spec;
        if (((CircularProgressSpec) currentSpec).indicatorInset != inset) {
            ((CircularProgressSpec) currentSpec).indicatorInset = inset;
            invalidate();
        }
    }

    public final void setIndicatorSize(int size) {
        // Raises the size to at least twice spec.MediaBrowserCompat$CustomActionResultReceiver;
        // for example, a size of 10 with that value at 8 becomes 16.
        int max = Math.max(size, spec.MediaBrowserCompat$CustomActionResultReceiver << 1);
        ExtendedFloatingActionButton.IconCompatParcelizer currentSpec = spec;
        // Invalidates only when the stored size actually changes, so repeated calls with the same
        // value cause no redraw.
        if (((CircularProgressSpec) currentSpec).indicatorSize != max) {
            ((CircularProgressSpec) currentSpec).indicatorSize = max;
            invalidate();
        }
    }

    @Override
    public final void setTrackThickness(int trackThickness) {
        super.setTrackThickness(trackThickness);
    }
}
