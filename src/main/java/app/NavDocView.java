package app;

import android.view.View;

import com.prirero.watkins.R;

/** A screen that shows a nav doc ({@link NavDocController}): the views it binds. */
public interface NavDocView {
    ViewHolder viewHolder();

    /** The views of a nav doc screen; every one has its loading view ("loading_progressBar"), if its layout holds one. */
    class ViewHolder {
        public final View rootView;
        public final View loadingView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.loadingView = rootView.findViewById(R.id.loading_progressBar);
        }
    }
}
