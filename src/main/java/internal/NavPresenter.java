package internal;

import android.view.ViewGroup;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * The presenter of a nav screen: its fragment, its nav doc and the view group it shows in, and
 * the delegate (if any) that it hands the screen's work to.
 */
public abstract class NavPresenter<ND extends NavDoc, F extends NavFragment<ND, ?>> {
    /** What a presenter hands its screen's work to. */
    public interface Delegate {
    }

    protected final F fragment;
    protected final ND navDoc;
    protected final ViewGroup container;

    protected NavPresenter(F fragment, ND navDoc, ViewGroup container) {
        this.fragment = fragment;
        this.navDoc = navDoc;
        this.container = container;
    }

    public abstract Delegate getDelegate();
}
