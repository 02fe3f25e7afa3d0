/*
 * Typed holder for a row_account row: an account TextView and a trash ImageView under a
 * ContainerLayout root. inflate builds the row and defers to bind. bind resolves both children and
 * throws on the first one that is missing, so a binding never holds a null view.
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

public final class RowAccountBinding {
    @NonNull
    public final TextView account;
    @NonNull
    public final ImageView trash;
    @NonNull
    private final ContainerLayout rootView;

    private RowAccountBinding(@NonNull ContainerLayout rootView, @NonNull TextView account, @NonNull ImageView trash) {
        this.rootView = rootView;
        this.account = account;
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
    public static RowAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the row root itself. If attachToParent is
        // set, the row is added to parent before bind runs, so a failed bind leaves the row
        // attached.
        View root = inflater.inflate(R.layout.row_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAccountBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block stands in for nested ifs: any failed lookup breaks to the shared error
        // path below with id still set to the ID that failed. For example, id is R.id.trash when
        // only the account text exists.
        missingId: {
            id = R.id.account;
            TextView account = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }

            id = R.id.trash;
            ImageView trash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trash == null) {
                break missingId;
            }

            return new RowAccountBinding((ContainerLayout) rootView, account, trash);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
