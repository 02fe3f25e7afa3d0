/*
 * Wraps a row with a LinearLayout root and one required child view whose id is view_empty. inflate
 * creates the row, and bind returns the holder or throws a NullPointerException naming that id if
 * the child is absent.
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


public final class RowEmptyBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View viewEmpty;

    private RowEmptyBinding(@NonNull final LinearLayout rootView, @NonNull final View viewEmpty) {
        this.rootView = rootView;
        this.viewEmpty = viewEmpty;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static RowEmptyBinding inflate(@NonNull final LayoutInflater inflater) {
        return RowEmptyBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RowEmptyBinding inflate(@NonNull final LayoutInflater inflater,
                                          @Nullable final ViewGroup parent,
                                          final boolean attachToParent) {
        // Attaching is left to addView so that bind gets the row itself. If attachToParent is true
        // and parent is null, the call fails there.
        final View root = inflater.inflate(2131624366, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowEmptyBinding.bind(root);
    }

    @NonNull
    public static RowEmptyBinding bind(@NonNull final View rootView) {
        // With a single required child there is no labelled block, and the constant id is used
        // directly for the lookup and for the message.
        final View viewEmpty = ViewBindings.findChildViewById(rootView, R.id.view_empty);
        if (viewEmpty == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.view_empty);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast comes after the child check, so a missing child is reported before a
        // ClassCastException for a root that is not a LinearLayout.
        return new RowEmptyBinding((LinearLayout) rootView, viewEmpty);
    }
}
