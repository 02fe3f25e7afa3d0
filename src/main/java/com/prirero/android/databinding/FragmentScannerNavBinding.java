/*
 * Holds typed references into one inflated view tree rooted in a ContainerLayout, including a
 * nested BottomSheetScannerBinding, a FrameLayout, a ProgressBar, a ViewPager and a TabsView. Both
 * inflate overloads build the tree from a fixed layout resource and end in bind, which can also
 * wrap a root inflated elsewhere. bind looks up the children in order, builds the nested binding
 * right after its child is found, and throws naming the first id whose lookup returned null.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.watkins.R;

import o.ContainerLayout;
import o.TabsView;

public final class FragmentScannerNavBinding {
    @NonNull
    private final ContainerLayout rootView;

    /**
     * Holds the binding produced from the child with id bottomSheet, not that child view itself.
     */
    @NonNull
    public final BottomSheetScannerBinding bottomSheet;

    @NonNull
    public final FrameLayout cameraContainer;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TabsView tabs;

    private FragmentScannerNavBinding(@NonNull ContainerLayout rootView,
            @NonNull BottomSheetScannerBinding bottomSheet, @NonNull FrameLayout cameraContainer,
            @NonNull ProgressBar loadingProgressBar, @NonNull ViewPager pager,
            @NonNull TabsView tabs) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.cameraContainer = cameraContainer;
        this.loadingProgressBar = loadingProgressBar;
        this.pager = pager;
        this.tabs = tabs;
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
    public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; addView attaches on request, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(2131624138, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScannerNavBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the first required view that is missing.
        int id;
        // Example: if bottomSheet is found but pager is not, id holds R.id.pager at the break and
        // the exception names pager.
        missingId: {
            id = R.id.bottomSheet;
            View bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }
            // The nested binding is created before the remaining lookups, so any exception from
            // BottomSheetScannerBinding.bind passes out unchanged ahead of the checks for
            // cameraContainer, loading_progressBar, pager and tabs.
            BottomSheetScannerBinding binding_bottomSheet = BottomSheetScannerBinding.bind(bottomSheet);

            id = R.id.cameraContainer;
            // Each cast below throws ClassCastException if a view carries the id but has a
            // different class than expected.
            FrameLayout cameraContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (cameraContainer == null) {
                break missingId;
            }

            id = R.id.loading_progressBar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabsView tabs = (TabsView) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            return new FragmentScannerNavBinding((ContainerLayout) rootView, binding_bottomSheet,
                    cameraContainer, loadingProgressBar, pager, tabs);
        }
        // Reached only by a break, with id set to the lookup that found nothing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
