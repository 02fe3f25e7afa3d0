/*
 * Wraps an inflated layout whose root is an ElevatedLayout and which exposes no child views. bind
 * only checks the root for null and casts it, while inflate follows the same
 * create-then-optionally-attach path as the other bindings.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o.ElevatedLayout;

public final class BlockFeedCommentElevatedBinding {
    @NonNull
    private final ElevatedLayout rootView;

    private BlockFeedCommentElevatedBinding(@NonNull ElevatedLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ElevatedLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockFeedCommentElevatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockFeedCommentElevatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131623981, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockFeedCommentElevatedBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message "rootView". A non-null root
        // that is not an ElevatedLayout fails the cast below with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BlockFeedCommentElevatedBinding((ElevatedLayout) rootView);
    }
}
