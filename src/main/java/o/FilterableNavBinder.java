/*
 * Base binder for a filterable navigation fragment: it passes the fragment, document and view
 * unchanged to NavDocBinder, and each subclass must apply a FiltersDocument in bindFilters.
 */
package o;

import android.view.View;

import com.prirero.android.fragments.FilterableNavFragment;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.NavDoc;

public abstract class FilterableNavBinder<ND extends NavDoc, F extends FilterableNavFragment> extends NavDocBinder<ND, F> {
    protected FilterableNavBinder(F fragment, ND navDoc, View view) {
        super(fragment, navDoc, view);
    }

    public abstract void bindFilters(FiltersDocument filtersDocument);
}
