package o;

import android.content.Context;
import android.util.AttributeSet;

import app.AutoScrollViewPager;

/** The view that the layouts name BlockPager: the auto-scrolling pager that the slider block uses. */
public class BlockPager extends AutoScrollViewPager {

    public BlockPager(Context context) {
        super(context);
    }

    public BlockPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
