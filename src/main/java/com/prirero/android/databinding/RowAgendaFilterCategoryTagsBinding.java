/*
 * Binds row_agenda_filter_category_tags: a LinearLayout root holding a FlexboxLayout with ID
 * options and a show-more TextView. inflate inflates the XML and hands the root to bind. bind
 * resolves options and then showMoreTextView, returning a holder only when both exist and
 * otherwise throwing with the first missing resource name.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.prirero.watkins.R;


public final class RowAgendaFilterCategoryTagsBinding {
    /**
     * This field is typed as the flexbox library's FlexboxLayout. The same R.id.options is typed
     * as a LinearLayout in RowAgendaFilterCategoryListBinding, so the two bindings cannot be
     * swapped for each other's layouts.
     */
    @NonNull
    public final FlexboxLayout options;
    @NonNull
    public final TextView showMoreTextView;
    @NonNull
    private final LinearLayout rootView;

    private RowAgendaFilterCategoryTagsBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout options,
            @NonNull TextView showMoreTextView) {
        this.rootView = rootView;
        this.options = options;
        this.showMoreTextView = showMoreTextView;
    }

    @NonNull
    public final View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static RowAgendaFilterCategoryTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaFilterCategoryTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_agenda_filter_category_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaFilterCategoryTagsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If a view with this ID exists but is not a FlexboxLayout, the cast throws
            // ClassCastException before the null check is reached.
            id = R.id.options;
            FlexboxLayout options = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }

            // This lookup is reached only once options is found, so if both views are missing, the
            // error names options.
            id = R.id.showMoreTextView;
            TextView showMoreTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (showMoreTextView == null) {
                break missingId;
            }

            // Both children are non-null here, so the cast of the root to LinearLayout is the only
            // step left that can fail.
            return new RowAgendaFilterCategoryTagsBinding((LinearLayout) rootView, options, showMoreTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
