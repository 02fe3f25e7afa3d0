/*
 * Binds the row_agenda_filter_category_list layout: a LinearLayout root with a nested LinearLayout
 * whose ID is options. inflate builds the tree and calls bind. bind requires the options child and
 * throws, naming it, if it is absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class RowAgendaFilterCategoryListBinding {
    /**
     * options is a separate LinearLayout found below the root, not the root itself, so views added
     * to it sit at least one level beneath getRoot().
     */
    @NonNull
    public final LinearLayout options;
    @NonNull
    private final LinearLayout rootView;

    private RowAgendaFilterCategoryListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout options) {
        this.rootView = rootView;
        this.options = options;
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
    public static RowAgendaFilterCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaFilterCategoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_agenda_filter_category_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if options is missing, the exception is thrown with the
        // row already attached when attachToParent is true.
        return bind(root);
    }

    @NonNull
    public static RowAgendaFilterCategoryListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.options;
            LinearLayout options = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
            return new RowAgendaFilterCategoryListBinding((LinearLayout) rootView, options);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
