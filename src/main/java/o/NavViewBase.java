/*
 * Base controller for navigation screens, tying a fragment to its nav document and to a view
 * holder that subclasses supply. The constructor registers this controller on the fragment. The
 * shared helpers use the nav document for translation and for theming and building the toolbar,
 * and a duration read from integer resources drives fadeIn and fadeOut. destroy drops the progress
 * bar, toolbar and fragment references.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.watkins.R;

import common.MainApplication;

public abstract class NavViewBase<ND extends NavDoc, F extends NavFragment> extends ViewController {
    private int animationDuration;
    public ND navDoc;
    public F fragment;

    public NavViewBase(F fragment, ND navDoc, View view) {
        super(fragment, view);
        this.navDoc = navDoc;
        this.fragment = fragment;
        // Because this runs in the base constructor, the fragment points back at this view before
        // any subclass constructor body runs.
        fragment.setNavView(this);
        this.animationDuration = MainApplication.instance.getResources().getInteger(17694720);
    }

    public F getFragment() {
        return this.fragment;
    }

    public final String translate(String str) {
        // Translation is scoped by the document's directions-type string and uses its i18n data;
        // translateNoI18n passes only the scope.
        return TranslationHelper.translate(str, this.navDoc.getNavDirectionsType().navString(), this.navDoc.getI18n());
    }

    public final String translateNoI18n(String str) {
        return TranslationHelper.translateWithoutI18n(str, this.navDoc.getNavDirectionsType().navString());
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // A null holder ends theming after the base class step.
        if (getViewHolder() == null) {
            return;
        }
        if (getViewHolder().loadingProgressBar != null) {
            Themer.themeProgressBar("navigation_bar", getViewHolder().loadingProgressBar, ThemeHelper.getInstance().getTheme().getDefault());
        }
    }

    @Override
    public final void showLoading() {
        // Requires a non-null view holder; only a missing progress bar is tolerated.
        if (getViewHolder().loadingProgressBar != null) {
            getViewHolder().loadingProgressBar.setVisibility(0);
        }
    }

    protected final void fadeIn(View view) {
        // Views that are already visible (0) keep their current alpha, so a repeated call never
        // restarts the fade from transparent.
        if (view != null) {
            // Detaches any FadeOutListener left by fadeOut, so a fade-out interrupted by this call
            // cannot set the view to GONE afterwards.
            view.animate().setListener(null);
            if (view.getVisibility() != 0) {
                view.setAlpha(0.0f);
                view.setVisibility(0);
            }
            view.animate().alpha(1.0f).setDuration((long) this.animationDuration);
        }
    }

    protected final void fadeOut(View view) {
        // Requires a non-null view; FadeOutListener sets it to GONE when the alpha animation ends.
        view.animate().alpha(0.0f).setDuration((long) this.animationDuration).setListener(new FadeOutListener(view));
    }

    protected final void setupToolbar() {
        ViewGroup viewGroup = getViewHolder().toolbar;
        if (viewGroup != null) {
            // The background colour comes from the theme's nav entry for this document, with
            // Background3 as the contrast-mode colour.
            Themer.themeBackground("tool_bar", getViewHolder().toolbar, ThemeHelper.getInstance().getTheme().getNav(this.navDoc), ContrastModeColor.Background3);
            if (viewGroup instanceof Toolbar) {
                Themer.themeToolbar((Toolbar) viewGroup);
            }
            // ToolbarHelper fills the group from the nav document, its page parameters wrapped in
            // RenderValues, and the fragment.
            ToolbarHelper.build(this.navDoc, new RenderValues(this.navDoc.pageParams), viewGroup, this.fragment);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // References are cleared only when a holder exists; otherwise the fragment reference is
        // kept.
        if (getViewHolder() != null) {
            getViewHolder().loadingProgressBar = null;
            getViewHolder();
            getViewHolder().toolbar = null;
            this.fragment = null;
        }
    }

    public static class NavViewHolder extends ViewController.ViewHolder {
        /**
         * This initialiser runs after super(view) returns and before the constructor body, so it
         * uses whatever rootView the base holder has set.
         */
        public ProgressBar loadingProgressBar = ((ProgressBar) rootView.findViewById(R.id.loading_progressBar));
        protected ViewGroup toolbar;

        public NavViewHolder(View view) {
            super(view);
            view.findViewById(R.id.button_container);
            this.toolbar = (ViewGroup) view.findViewById(R.id.toolbar);
        }
    }

    /**
     * Subclasses supply the holder; the base class reads loadingProgressBar and toolbar from it.
     */
    public abstract NavViewHolder getViewHolder();
}
