/*
 * Presents the sessions screen: a ViewPager fed by an externally assigned pagerAdapter, a themed
 * TitlePageIndicator bound to it, and a no-data panel with a title, a description and a button.
 * The constructor looks up the views and applies the nav theme, and setupPager then wires the
 * adapter, the indicator and the page listener. Search queries and filter documents go straight to
 * the adapter, and each page selection sets the indicator's content description from the adapter's
 * page list.
 */
package o;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.ui.views.agenda.TitlePageIndicator;
import com.prirero.android.utils.RenderValues;
import com.prirero.watkins.R;

public final class SessionsNavPresenter extends BaseNavPresenter<SessionsNavDoc, SessionsNavFragment> implements ViewPager.OnPageChangeListener {
    private static String TAG = "SessionsFragmentView";
    private SessionsNavDoc doc;
    /**
     * Never assigned here, so it must be set before setupPager, searchFor, applyFilters or any
     * page selection, since each of them dereferences it.
     */
    public SessionsViewPagerAdapter pagerAdapter;
    public NavViews views;

    public SessionsNavPresenter(SessionsNavFragment subject, SessionsNavDoc navDoc, View view) {
        super(subject, navDoc, view);
        this.doc = navDoc;
        // The views are looked up before applyTheme runs because theming reads views.indicator.
        this.views = new NavViews(view);
        applyTheme();
    }

    /**
     * Call this after pagerAdapter is set, so that the indicator is bound to a pager that already
     * has its adapter.
     */
    public final void setupPager() {
        this.views.pager.setAdapter(this.pagerAdapter);
        // Stops the pager from saving and restoring its own instance state, such as the current
        // page.
        this.views.pager.setSaveEnabled(false);
        this.views.indicator.setViewPager(this.views.pager);
        this.views.indicator.setTitlePadding(5.0f);
        // MEASURED_STATE_MASK is 0xFF000000, which as a color is opaque black.
        this.views.indicator.setTextColor(ViewCompat.MEASURED_STATE_MASK);
        if (this.views.indicator != null) {
            this.views.indicator.setOnPageChangeListener(this);
        }
    }

    @Override
    protected final void applyTheme() {
        super.applyTheme();
        // The nav theme is looked up by the inherited navKey.
        JsonNode navigationBarTheme = ThemeHelper.getInstance().getTheme().getNav(navKey);
        prepareTheme();
        Themer.themeView("tool_bar", this.views.indicator, navigationBarTheme, null);
        // A zero color is fully transparent, and together with style None this hides the
        // indicator's footer.
        this.views.indicator.setFooterColor(0);
        this.views.indicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.None);
        // Jackson's path() returns a missing node instead of throwing, so absent theme keys still
        // reach parseColor, with -1 passed as its fallback.
        this.views.indicator.setSelectedColor(ThemeHelper.getInstance().parseColor(navigationBarTheme.path("navigation_bar").path("title").path("font_color").asText(), -1));
    }

    @Override
    public final void refresh() {
        super.refresh();
    }

    public final void resetPager() {
        scrollToStart(this.views.pager);
    }

    public final void searchFor(String query) {
        AppLog.log(TAG, "Searching for: " + query);
        this.pagerAdapter.search(query);
    }

    @Override
    public final void applyFilters(FiltersDocument filtersDocument) {
        AppLog.log(TAG, "Filtering : " + filtersDocument);
        this.pagerAdapter.filter(filtersDocument);
    }

    /**
     * Fills the no-data panel and shows its texts, and shows the button only when the document's
     * placeholder carries nav events.
     */
    public final void showNoData() {
        String title = getLocalizer().translate("list_nav.nocontents.title");
        String description = getLocalizer().translate("list_nav.nocontents.subtitle");
        String buttonCaption = getLocalizer().translate("list_nav.nocontents.button");
        NoDataPlaceholder placeholder = this.doc.getNothingFoundPlaceholder();
        // Placeholder texts from the document take precedence over the localized defaults
        this.views.titleView.setText(placeholder != null && placeholder.getTitle() != null ? placeholder.getTitle() : title);
        // Each field falls back on its own, so a placeholder with only a title still shows the
        // localized subtitle and button caption.
        this.views.descriptionView.setText(placeholder != null && placeholder.getDescription() != null ? placeholder.getDescription() : description);
        this.views.actionButton.setText(placeholder != null && placeholder.getButtonCaption() != null ? placeholder.getButtonCaption() : buttonCaption);
        // A click listener is attached only when there are nav events to run.
        if (placeholder != null && !placeholder.getNavEventSpecs().isEmpty()) {
            this.views.actionButton.setOnClickListener(new NoDataButtonListener(this, placeholder));
        }
        this.views.titleView.setVisibility(0);
        this.views.descriptionView.setVisibility(0);
        if (this.doc.getNothingFoundPlaceholder() == null || this.doc.getNothingFoundPlaceholder().getNavEventSpecs().isEmpty()) {
            // 4 is View.INVISIBLE, which hides the button but keeps its layout space, unlike GONE.
            this.views.actionButton.setVisibility(4);
        } else {
            this.views.actionButton.setVisibility(0);
        }
    }

    /**
     * Runs the placeholder's nav events with a new RenderValues, so the placeholder must be
     * non-null.
     */
    public final void showPlaceholder(NoDataPlaceholder placeholder) {
        runNavEvents(placeholder.getNavEventSpecs(), new RenderValues());
    }

    /**
     * Keeps the indicator's accessibility description in step with the selected page.
     */
    @Override
    public final void onPageSelected(int i) {
        updateContentDescription(i);
    }

    /**
     * Scroll progress and scroll state are ignored, and only page selection is acted on.
     */
    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    /**
     * Only the upper bound is checked: with three pages, an index of 3 or more leaves the
     * description unchanged.
     */
    public final void updateContentDescription(int index) {
        if (this.pagerAdapter.getSessionPages().size() > index) {
            this.views.indicator.setContentDescription(this.pagerAdapter.getSessionPages().get(index).title);
        }
    }

    @Override
    public final NavViewPresenter.Views getViews() {
        return this.views;
    }

    /**
     * Holds the pager, the indicator and the no-data widgets, each looked up once by id from the
     * root view.
     */
    public final class NavViews extends NavViewPresenter.Views {
        public final Button actionButton;
        public final TextView descriptionView;
        public final TitlePageIndicator indicator;
        public final ViewPager pager;
        public final TextView titleView;

        public NavViews(View viewRoot) {
            super(viewRoot);
            this.pager = (ViewPager) viewRoot.findViewById(R.id.sessions_pager);
            this.indicator = (TitlePageIndicator) viewRoot.findViewById(R.id.indicator);
            this.titleView = (TextView) viewRoot.findViewById(R.id.no_data_title);
            this.descriptionView = (TextView) viewRoot.findViewById(R.id.no_data_description);
            this.actionButton = (Button) viewRoot.findViewById(R.id.no_data_button);
        }
    }
}
