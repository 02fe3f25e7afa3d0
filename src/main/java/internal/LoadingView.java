/*
 * Holds the loading screen's fragment and nav doc with the views of its inflated layout, found
 * once when built; callers change the screen through the binding's fields, such as the progress
 * bar's mode through setIndeterminate.
 */
package internal;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirero.android.fragments.LoadingFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.watkins.R;

/** The downloading screen's view: its title, its progress (indeterminate or not) and its cancel button. */
public final class LoadingView extends o.DownloadHolder {
    public final LoadingFragment fragment;
    public final NavDoc navDoc;
    public final Binding binding;

    public LoadingView(LoadingFragment fragment, NavDoc navDoc, ViewGroup root) {
        super(fragment);
        this.fragment = fragment;
        this.navDoc = navDoc;
        // The root must already contain the layout's views; findViewById returns null for any id
        // it lacks, and that field then stays null.
        this.binding = new Binding(root);
    }

    /**
     * True shows an endless animation, false shows the bar's own progress value.
     */
    public void setIndeterminate(boolean indeterminate) {
        binding.progress.setIndeterminate(indeterminate);
    }

    /** The views of layout loading_fragment. */
    public static final class Binding {
        public final TextView title;
        public final ProgressBar progress;
        public final Button cancelButton;

        Binding(ViewGroup root) {
            title = root.findViewById(R.id.title);
            progress = root.findViewById(R.id.progress);
            cancelButton = root.findViewById(R.id.cancelButton);
        }
    }
}
