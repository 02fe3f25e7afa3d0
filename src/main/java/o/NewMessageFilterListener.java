/*
 * Forwards the end of an Android filter pass to the fragment it was built with by calling
 * onLocalFilterComplete, ignoring the result count.
 */
package o;

import android.widget.Filter;

import com.prirero.android.fragments.conversation.NewMessageNavFragment;

public final class NewMessageFilterListener implements Filter.FilterListener {
    private NewMessageNavFragment fragment;

    public NewMessageFilterListener(NewMessageNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFilterComplete(int i) {
        this.fragment.onLocalFilterComplete();
    }
}
