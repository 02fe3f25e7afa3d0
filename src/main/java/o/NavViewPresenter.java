package o;

import android.view.View;

import app.NavDocView;

/** A nav screen's presenter ({@link BaseNavPresenter}): the views it binds. */
public interface NavViewPresenter {
    Views getViews();

    /** The views a presenter binds, from the screen's root. */
    class Views extends NavDocView.ViewHolder {
        public Views(View viewRoot) {
            super(viewRoot);
        }
    }
}
