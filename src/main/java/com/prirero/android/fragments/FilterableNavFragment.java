/*
 * Adds filtering to a scrollable navigation fragment. It builds a FiltersDocument of choices from
 * the nav document's filter settings and the displayed rows, hands it to the view, and keeps a
 * filters menu item whose icon shows whether any filter is selected. Tapping that item opens the
 * filter screen with the current document. A document written back under FILTERS_KEY into this
 * back-stack entry's saved state replaces the field through a LiveData observer. Both
 * addFiltersMenu and loadAndBuildFiltersChoices set the icon, so whichever runs after the document
 * exists brings it up to date.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;
import com.prirero.watkins.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.navigation.NavBackStackEntry;
import common.NavViewBinder;
import o.TemplateRenderer;

public abstract class FilterableNavFragment<ND extends SearchableAndFilterableNavDoc, V extends NavViewBinder<?, ?>> extends ScrollableNavFragment<ND, V> {
	/**
	 * The fully qualified class name is the key under which the filter screen's result is read
	 * from this entry's SavedStateHandle.
	 */
	public final static String FILTERS_KEY = FilterableNavFragment.class.getName();

	/**
	 * Set to true when the filters item is tapped, for subclasses to read.
	 */
	protected boolean filterMenuClicked;
	protected MenuItem filtersMenuItem;
	/**
	 * Null until loadAndBuildFiltersChoices builds it or the observer delivers one; once it is
	 * set, loadAndBuildFiltersChoices keeps it rather than rebuilding from new rows.
	 */
	protected FiltersDocument filtersDocument;

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Observing with the view lifecycle owner stops updates once the view is destroyed. The
		// value is only stored, and the icon and view pick it up on the next addFiltersMenu or
		// loadAndBuildFiltersChoices call.
		NavBackStackEntry entry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
		if (entry != null) {
			entry.getSavedStateHandle().getLiveData(FILTERS_KEY).observe(getViewLifecycleOwner(), o -> {
					filtersDocument = (FiltersDocument) o;
			});
		}
	}

	/**
	 * Requires at least one filter setting and an id, because navDoc.getId() is passed to the
	 * filter screen when the item is tapped.
	 */
	protected boolean shouldAddFilterMenu() {
		return navDoc != null
					 && navDoc.getFilterSettings() != null
					 && navDoc.getFilterSettings().size() > 0
					 && navDoc.getId() != null;
	}

	protected boolean shouldDisplaySearch() {
		return navDoc != null && navDoc.isSearchable();
	}

	/**
	 * The item is stored even when it ends up hidden, so that loadAndBuildFiltersChoices can later
	 * update its icon; a null item is ignored.
	 */
	protected final void addFiltersMenu(MenuItem item) {
		if (item == null) {
			return;
		}
		filtersMenuItem = item;
		if (!shouldAddFilterMenu()) {
			item.setVisible(false);
			return;
		}
		// With no document yet, the item keeps its current icon but still gets the click listener.
		if (filtersDocument != null) {
			item.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
			Themer.tintMenuItem(item, ContrastModeColor.Primary);
		}

		item.setOnMenuItemClickListener(menuItem -> {
			filterMenuClicked = true;
			showFilterFragmentEventually();
			return true;
		});
	}

	@Override
	public boolean providesOptionsMenu() {
		return true;
	}

	private void showFilterFragmentEventually() {
		// The document may still be null here when no choices have been built and none was
		// returned.
		Bundle args = FilterFragment.filterArgs(navDoc.getId(), filtersDocument);
		args.putBoolean("fullscreen", false);
		NavHostFragment.findNavController(this).navigate(R.id.to_fragment_filter, args, null, null);
	}

	/**
	 * With odIfFiltered true, the view receives the filters only when at least one is selected,
	 * but the icon is refreshed either way. For example, an unselected document with odIfFiltered
	 * true updates the icon and then returns before setFilters.
	 */
	protected void loadAndBuildFiltersChoices(boolean odIfFiltered, List<? extends BaseRowInfo> items) {
		if (navDoc.getId() == null || navDoc.getFilterSettings() == null) {
			return;
		}
		// Built only once, so a later call with different rows reuses the earlier choices.
		if (filtersDocument == null) {
			ArrayList<Filter> filters = renderedFilters(navDoc.getFilterSettings(), items);
			filtersDocument = new FiltersDocument();
			filtersDocument.setId(FiltersDocument.generateFilterId(navDoc));
			filtersDocument.setAvailableFilters(filters);
		}

		if (filtersMenuItem != null) {
			filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
			Themer.tintMenuItem(filtersMenuItem, ContrastModeColor.Primary);
		}

		if (odIfFiltered && !filtersDocument.hashSelectedFilters()) {
			return;
		}

		if (navView != null) {
			if (filtersDocument.hashSelectedFilters()) {
				navView.showMessage(getTrHelper().translate("filters.applying_filters"), Toast.LENGTH_SHORT);
			}
			navView.setFilters(filtersDocument);
		}
	}

	/**
	 * Builds one Filter per non-reset setting, in order. Predefined values win; otherwise each
	 * row's rendered values are appended minus those already collected. The list is then sorted
	 * case-insensitively. For example, rows giving [b, A] and then [a, b] collect [b, A, a], which
	 * sorts to [A, a, b]. Matching is case-sensitive, and duplicates inside one row's list are
	 * kept.
	 */
	protected ArrayList<Filter> renderedFilters(List<FilterSettings> filtersSettings, List<? extends BaseRowInfo> items) {
		RenderValues context = new RenderValues();
		ArrayList<Filter> availableFilters = new ArrayList<>(filtersSettings.size());

		for (FilterSettings filterSettings : filtersSettings) {
			if (!filterSettings.isReset()) {
				Filter filter = new Filter();
				filter.setTitle(TemplateRenderer.render(filterSettings.getTitleTemplate(), context));
				filter.setCollapsed(filterSettings.isCollapsed());

				List<String> choices = new ArrayList<>();

				if (filterSettings.getPredefinedValues().isEmpty()) {
					if (items != null) {
						for (BaseRowInfo item : items) {
							List<String> values = filterSettings.getRenderedFilterChoiceValuesForRow(item.renderValues);
							values.removeAll(choices); // exclude the duplicates
							choices.addAll(values);
						}
					}
				} else {
					choices.addAll(filterSettings.getPredefinedValues());
				}

				Collections.sort(choices, String.CASE_INSENSITIVE_ORDER);
				filter.setChoicesName(choices);

				availableFilters.add(filter);
			}
		}

		return availableFilters;
	}
}
