package common;

import android.content.Context;
import android.util.AttributeSet;

/** The blocks screen's scroller: a {@link ScrollContainer} that a rebuild of the blocks puts back at the top. */
public class BlocksScrollView extends ScrollContainer {

    public BlocksScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        scrollTo(0, 0);
    }
}
