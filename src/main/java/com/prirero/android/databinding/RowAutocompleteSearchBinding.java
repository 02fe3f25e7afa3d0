/*
 * Wraps one search suggestion row whose root is a LinearLayout, exposing its hint and text views.
 * Rows come from the inflate overloads or from bind on an existing view. bind requires both
 * children and reports the first one absent as a NullPointerException.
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

import com.prirero.watkins.R;


public final class RowAutocompleteSearchBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView text;

    private RowAutocompleteSearchBinding(@NonNull final LinearLayout rootView,
                                         @NonNull final TextView hint, @NonNull final TextView text) {
        this.rootView = rootView;
        this.hint = hint;
        this.text = text;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    /**
     * Shorthand for a detached inflate with no parent, so the returned root has no layout params
     * from a container.
     */
    @NonNull
    public static RowAutocompleteSearchBinding inflate(@NonNull final LayoutInflater inflater) {
        return RowAutocompleteSearchBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RowAutocompleteSearchBinding inflate(@NonNull final LayoutInflater inflater,
                                                       @Nullable final ViewGroup parent,
                                                       final boolean attachToParent) {
        final View root = inflater.inflate(2131624361, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowAutocompleteSearchBinding.bind(root);
    }

    @NonNull
    public static RowAutocompleteSearchBinding bind(@NonNull final View rootView) {
        int id;
        // On a break, id names the child not found: hint if it is missing, otherwise text.
        missingId: {
            id = R.id.hint;
            final TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.text;
            final TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new RowAutocompleteSearchBinding((LinearLayout) rootView, hint, text);
        }
        // Turns the missing id into its package:type/entry resource name for the message.
        // getResourceName itself throws if these resources do not know the id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
