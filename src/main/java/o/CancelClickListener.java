/*
 * Handles a click on a download's cancel control by asking its item to cancel the download and
 * then to remove itself.
 */
package o;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    private DownloadHolder holder;

    @Override
    public final void onClick(View v) {
        DownloadHolder holder = this.holder;
        holder.item.requestDownloadingCancellation();
        holder.item.removeSelf();
    }

    public CancelClickListener(DownloadHolder holder) {
        this.holder = holder;
    }
}
