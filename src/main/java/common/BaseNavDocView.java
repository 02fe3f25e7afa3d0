package common;

import android.view.View;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.navdoc.NavDoc;

import app.NavDocController;
import app.NavDocView;

/**
 * The nav doc controller ({@link NavDocController}) under the names the blocks view uses: its
 * fragment, its views themed and re-themed, its listeners released.
 */
public abstract class BaseNavDocView<ND extends NavDoc, F extends NavFragment<?, ?>> extends NavDocController<ND, F> {

    protected BaseNavDocView(F fragment, ND navDoc, View rootView) {
        super(fragment, navDoc, rootView);
    }

    public abstract ViewHolder getViewHolder();

    @Override
    public NavDocView.ViewHolder viewHolder() {
        return getViewHolder();
    }

    public F getFragment() {
        return getHostFragment();
    }

    public F requireFragment() {
        return getHostFragment();
    }

    /** Themes the screen's root ("view" of its nav section). */
    public void themeViews() {
        applyTheme();
    }

    /** Themes the screen anew, after the event's theme changed. */
    public void reTheme() {
        themeViews();
    }

    /** Drops the listeners the views hold. */
    public void releaseListeners() {
    }

    /** Sets the screen's own views up; the screens that have some override it. */
    protected void setupViews() {
    }

    /** Themes the views every nav doc screen has (its root). */
    protected void initBaseViews() {
        themeViews();
    }

    /** Lets go of the views when the screen's view goes: the listeners first. */
    public void release() {
        releaseListeners();
    }

    /** The views a nav doc view binds. */
    public static class ViewHolder extends NavDocView.ViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
