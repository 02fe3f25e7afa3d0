package o;

import com.prirero.android.fragments.LoadingFragment;

/** What the downloading screen's cancel acts on: the screen ({@link internal.LoadingView} is one). */
public class DownloadHolder {
    public final LoadingFragment item;

    public DownloadHolder(LoadingFragment item) {
        this.item = item;
    }
}
