/*
 * Gives fragment screens a common base that holds their fragment, root view, a presenter from
 * PresenterProvider and the shared theme helper, with empty lifecycle hooks for subclasses to
 * override. Messages go through withSnackbar, which prefers the bottom navigation fragment's
 * snackbar and otherwise shows one on the root view. executeNavEvents renders navigation targets
 * and runs them against the fragment. onDestroyView drops the fragment and view, so methods that
 * use them are meant to run before it.
 */
package o;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.prirero.android.bottombar.BottomNavigationNavFragment;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

/**
 * Base class for fragment view classes that manage a view and its subviews
 */
public abstract class BaseFragmentView {

    protected final static String TAG = "CoreFragmentView";

    /**
     * Class representing an inner view hierarchy
     */
    public static abstract class ViewHolder {

        /**
         * root view of the hierarchy
         */
        public final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }

    public final ThemeHelper themeHelper = ThemeHelper.getInstance();
    protected final Presenter presenter;

    private CoreFragment fragment;
    public View view;

    public BaseFragmentView(CoreFragment fragment, View view) {

        this.presenter = PresenterProvider.get();

        this.fragment = fragment;
        this.view = view;

        // A clickable root consumes touch events, so taps do not fall through to views beneath it;
        // a null view is accepted and simply skipped here.
        if (view != null) {
            view.setClickable(true);
        }
    }

    protected void onCreate() {
    }

    /** The translations the view's texts come from. */
    protected final Translator getTranslator() {
        return TranslationManager.getInstance();
    }

    public void showProgress() {
    }

    public void applyTheme() {
    }

    /** Brings the view up to date again; a view re-themes itself here. */
    public void refresh() {
    }

    public final void showMessage(String message, int length) {
        withSnackbar(message, length, null);
    }

    private void withSnackbar(String message, int length, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        // Nothing is shown while the fragment is not visible; fragment is dereferenced here, so
        // this must not run after onDestroyView.
        if (!fragment.isVisible()) return;

        // The bottom navigation fragment is bypassed when bottom navigation is turned off in
        // settings or when the current navigation fragment's document is fullscreen.
        boolean ignoringBottomNav = AppSettings.INSTANCE.isBottomNavigationDisabled()
                || getFragment() instanceof NavFragment && ((NavFragment) getFragment()).getNavDoc().isFullscreen();
        if (!ignoringBottomNav) {
            //try to find bn frag
            BottomNavigationNavFragment bnFrag = (BottomNavigationNavFragment)
                    getFragment().getActivityFragmentManager().findFragmentByTag("bottom_navigation");

            //if snackbar could be shown from it
            if (bnFrag != null && bnFrag.isVisible()) {
                // Returning after showing through the visible bottom navigation fragment keeps a
                // second snackbar from appearing on the root view.
                bnFrag.displaySnackbar(message, length, callback);
                return;
            }
        }

        BaseTransientBottomBar snackbar = Snackbar.make(view, message, length);

        if (callback != null) {
            snackbar.addCallback(callback);
        }

        snackbar.show();
    }

    protected final void executeNavEvents(List<NavEvent> events, RenderValues renderValues) {
        for (NavEvent event : events) {
            // Each target is rendered with renderValues, parsed and executed on the fragment; a
            // failure is logged and the loop moves on to the next event.
            try {
                PrireRoUri.parse(TemplateHelper.render(event.getTarget(), renderValues))
                        .createFunction().execute(fragment);
            } catch (Exception e) {
                //error in render or execution
                AppLog.error(TAG, "Unable to execute nav event: " + event.getTarget(), e);
            }
        }
    }

    public final ThemeHelper getThemeHelper() {
        return themeHelper;
    }

    /**
     * @return the presenter
     */
    public final Presenter getPresenter() {
        return presenter;
    }

    /**
     * @return the linked view
     */
    public final View getView() {
        return view;
    }

    /**
     * @return the attached fragment
     */
    public CoreFragment getFragment() {
        return fragment;
    }

    /**
     * @return fragment manager
     */
    protected final FragmentManager getParentManager() {
        return fragment.getParentFragmentManager();
    }

    /**
     * @return fragment manager
     */
    protected final FragmentManager getChildManager() {
        return fragment.getChildFragmentManager();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
        // Clearing both references ends this view's use; afterwards getFragment and getView return
        // null.
        fragment = null;
        view = null;
    }


}
