/*
 * Holds typed references into one inflated view tree whose root is a ContainerLayout, exposing
 * that root, an ExpandableListView and a ProgressBar. Both inflate overloads build the tree from a
 * fixed layout resource and end in bind, and bind can also be called on a root inflated elsewhere.
 * bind looks up each required child by id and throws instead of building an instance when one is
 * absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class FragmentRemoteFilterBinding {
    @NonNull
    private final ContainerLayout rootView;

    /**
     * Not a child lookup: bind assigns the cast root here, so this field and getRootLayout()
     * return the same object.
     */
    @NonNull
    public final ContainerLayout filtersCL;

    @NonNull
    public final ExpandableListView filtersList;

    @NonNull
    public final ProgressBar loadingProgressBar;

    private FragmentRemoteFilterBinding(@NonNull ContainerLayout rootView,
            @NonNull ContainerLayout filtersCL, @NonNull ExpandableListView filtersList,
            @NonNull ProgressBar loadingProgressBar) {
        this.rootView = rootView;
        this.filtersCL = filtersCL;
        this.filtersList = filtersList;
        this.loadingProgressBar = loadingProgressBar;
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
    public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive the root's layout params from it, while false
        // keeps it unattached; attaching is a separate step, so attachToParent true with a null
        // parent fails with a NullPointerException at addView.
        View root = inflater.inflate(2131624133, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRemoteFilterBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the first required view that is missing.
        int id;
        // Example: if filters_list is found but loading_progressBar is not, id still holds
        // R.id.loading_progressBar when the break fires, and that resource name ends up in the
        // exception message.
        missingId: {
            // Casting the root needs no lookup; a root of another class throws ClassCastException
            // here before any child is checked.
            ContainerLayout filtersCL = (ContainerLayout) rootView;

            id = R.id.filters_list;
            ExpandableListView filtersList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
            if (filtersList == null) {
                break missingId;
            }

            id = R.id.loading_progressBar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            return new FragmentRemoteFilterBinding((ContainerLayout) rootView, filtersCL, filtersList,
                    loadingProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
