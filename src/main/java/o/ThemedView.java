/*
 * Creates a KeyedView keyed by one string resource; each of the three constructors reads that same
 * string from the context and passes its other arguments straight on.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class ThemedView extends KeyedView {

    public ThemedView(Context context) {
        super(context, context.getResources().getString(2132017686));
    }

    public ThemedView(Context context, AttributeSet attrs) {
        super(context, attrs, context.getResources().getString(2132017686));
    }

    public ThemedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, context.getResources().getString(2132017686));
    }
}
