/*
 * Binds a row_account_event row, exposing the event name, two info TextViews and a trash
 * ImageView, with a ContainerLayout root. Rows come from inflate, which inflates the XML and calls
 * bind, or from bind on an existing tree. bind looks up the four children in a fixed order and
 * returns a holder only when every one is found. Otherwise it throws with the resource name of the
 * first missing view.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class RowAccountEventBinding {
    @NonNull
    public final TextView eventName;
    @NonNull
    public final TextView info;
    @NonNull
    public final TextView info2;
    @NonNull
    public final ImageView trash;
    @NonNull
    private final ContainerLayout rootView;

    /**
     * Only bind calls this constructor, after every argument has passed its null check.
     */
    private RowAccountEventBinding(@NonNull ContainerLayout rootView, @NonNull TextView eventName, @NonNull TextView info,
            @NonNull TextView info2, @NonNull ImageView trash) {
        this.rootView = rootView;
        this.eventName = eventName;
        this.info = info;
        this.info2 = info2;
        this.trash = trash;
    }

    @NonNull
    public final View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public final ContainerLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static RowAccountEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAccountEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_account_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAccountEventBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order event_name, info, info2, trash. id holds the ID of the lookup
        // in progress, so breaking out reports exactly that one. For example, a layout lacking
        // both info2 and trash reports info2.
        missingId: {
            id = R.id.event_name;
            TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventName == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.info2;
            TextView info2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (info2 == null) {
                break missingId;
            }

            id = R.id.trash;
            ImageView trash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trash == null) {
                break missingId;
            }

            // The cast to ContainerLayout runs only after all four lookups succeed, so a wrong
            // root type shows up as ClassCastException rather than as a missing-view error.
            return new RowAccountEventBinding((ContainerLayout) rootView, eventName, info, info2, trash);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
