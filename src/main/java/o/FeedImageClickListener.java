/*
 * Handles a click on a feed image, but only when the clicked view resolves to a PrireRoActivity.
 * The boolean given at construction picks the branch: true passes the stored feed id to
 * FeedHelper.read, false navigates to the fullscreen image destination.
 */
package o;

import android.view.View;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.feed.FullscreenImageFragment;
import com.prirero.android.helpers.FeedHelper;
import com.prirero.watkins.R;

public final class FeedImageClickListener implements View.OnClickListener {
    private boolean openInFeed;
    private String feedId;
    private String imageUrl;

    @Override
    public final void onClick(View view) {
        boolean z2 = this.openInFeed;
        String str = this.feedId;
        String str2 = this.imageUrl;
        PrireRoActivity findActivity = ViewUtils.findActivity(view);
        // Nothing happens when the clicked view has no PrireRoActivity, even for the fullscreen
        // branch.
        if (findActivity != null) {
            if (z2) {
                FeedHelper.read(findActivity, str);
            } else {
                // Only the image URL reaches the fullscreen fragment; the feed id is not used on
                // this branch.
                NavigationHelper.findNavController(view).navigate(R.id.to_fragment_fullscreen_image,
                        FullscreenImageFragment.fullscreenArgs(str2), null, null);
            }
        }
    }

    /**
     * All three values are fixed here and reused on every click.
     */
    public FeedImageClickListener(boolean z, String str, String str2) {
        this.openInFeed = z;
        this.feedId = str;
        this.imageUrl = str2;
    }
}
