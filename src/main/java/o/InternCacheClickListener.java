/*
 * Routes each click to the static InternCache.handleClick with the cache given at construction;
 * the clicked view is ignored.
 */
package o;

import android.view.View;

public final class InternCacheClickListener implements View.OnClickListener {
    private InternCache cache;

    public InternCacheClickListener(InternCache cache) {
        this.cache = cache;
    }

    @Override
    public final void onClick(View view) {
        InternCache.handleClick(this.cache);
    }
}
