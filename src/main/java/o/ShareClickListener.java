/*
 * Forwards a view click to the onShareClicked method of the view held by the given SharePresenter.
 */
package o;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {

    private SharePresenter presenter;

    public ShareClickListener(SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        this.presenter.view.onShareClicked();
    }
}
