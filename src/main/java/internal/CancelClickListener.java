package internal;

import android.view.View;

/** The downloading screen's cancel: the download is asked to stop and the screen goes. */
public final class CancelClickListener implements View.OnClickListener {
    private final LoadingView view;

    public CancelClickListener(LoadingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.fragment.requestDownloadingCancellation();
        view.fragment.removeSelf();
    }
}
