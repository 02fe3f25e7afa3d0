package o;

import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.watkins.R;

import java.util.List;

import app.NavDocController;
import app.NavDocView;
import common.NavViewBinder;

/**
 * The nav doc controller ({@link NavDocController}) under the names the presenters use: the theme
 * section of the doc's nav type ({@link #navKey}), the toolbar themed, nav events run, the filters
 * the filter screen picked applied.
 */
public abstract class BaseNavPresenter<ND extends NavDoc, F extends NavFragment<?, ?>> extends NavDocController<ND, F> implements NavViewPresenter, NavViewBinder<ND, F> {
    protected final String navKey;

    protected BaseNavPresenter(F subject, ND navDoc, View view) {
        super(subject, navDoc, view);
        this.navKey = navDoc.navtype != null ? navDoc.navtype : "";
    }

    @Override
    public NavDocView.ViewHolder viewHolder() {
        return getViews();
    }

    /** Themes the screen's toolbar ("navigation_bar" of its nav section). */
    protected void prepareTheme() {
        Themer.themeView("navigation_bar", getViews().rootView.findViewById(R.id.toolbar), ThemeHelper.getInstance().getTheme().getNav(navKey), null);
    }

    /** Shows the doc anew. */
    public void refresh() {
        applyTheme();
    }

    protected void scrollToStart(ViewPager pager) {
        pager.setCurrentItem(0, false);
    }

    @Override
    public void showMessage(String message, int length) {
        Toast.makeText(getRootView().getContext(), message, length).show();
    }

    @Override
    public void setFilters(FiltersDocument filters) {
        applyFilters(filters);
    }

    protected void runNavEvents(List<NavEvent> specs, RenderValues values) {
        handleNavEvents(specs, values);
    }
}
