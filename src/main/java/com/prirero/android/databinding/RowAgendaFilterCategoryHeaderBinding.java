/*
 * Binds the row_agenda_filter_category_header layout, whose RelativeLayout root doubles as the
 * headerLayout field, plus a title TextView found by ID. inflate inflates the XML and calls bind,
 * and bind needs only the title lookup to succeed. Because headerLayout and rootView refer to the
 * same object, changes made through one are visible through the other.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class RowAgendaFilterCategoryHeaderBinding {
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView title;
    @NonNull
    private final RelativeLayout rootView;

    private RowAgendaFilterCategoryHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout headerLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.title = title;
    }

    @NonNull
    public final View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static RowAgendaFilterCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaFilterCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_agenda_filter_category_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaFilterCategoryHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Unlike the lookups, headerLayout comes from casting the root, and this happens before
        // the title lookup. A root that is not a RelativeLayout therefore throws
        // ClassCastException rather than the missing-view error.
        missingId: {
            // The root view itself is the header layout.
            RelativeLayout headerLayout = (RelativeLayout) rootView;

            // Only this lookup can fail, so a thrown missing-view error always names R.id.title.
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The same root object is passed twice: once as the root and once as headerLayout.
            return new RowAgendaFilterCategoryHeaderBinding((RelativeLayout) rootView, headerLayout, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
