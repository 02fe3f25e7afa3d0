/*
 * A fixed element set: both constructors put it in mode 1 and add a WidgetRun$RunType(2), a
 * ConstraintAnchor$Type and a WidgetRun$RunType(1), in that order.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public final class State$Constraint extends ElementSet {
    public State$Constraint() {
        setUpElements();
    }

    public State$Constraint(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setUpElements();
    }

    private void setUpElements() {
        setMode(1);
        add(new WidgetRun$RunType(2)).add(new ConstraintAnchor$Type()).add(new WidgetRun$RunType(1));
    }
}
