/*
 * Holds typed references into one inflated view tree whose root is a ContainerLayout: four plain
 * overlay views, one window view, two ConstraintLayout Guidelines, and the root itself as
 * cameraSurfaceFrame. Both inflate overloads create the tree from a fixed layout resource and pass
 * it to bind, and bind can also wrap a root inflated elsewhere. bind searches for seven children
 * in alphabetical field order and throws on the first that is absent, so a returned instance has
 * no null field.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;
import androidx.constraintlayout.widget.Guideline;

public final class FragmentScannerAnimationBinding {
    @NonNull
    private final ContainerLayout rootView;

    @NonNull
    public final View bottomOverlay;

    /**
     * Not found by id: bind assigns the root here, so cameraSurfaceFrame and getRootLayout()
     * return the same object.
     */
    @NonNull
    public final ContainerLayout cameraSurfaceFrame;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final View leftOverlay;

    @NonNull
    public final View qrWindow;

    @NonNull
    public final View rightOverlay;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final View topOverlay;

    private FragmentScannerAnimationBinding(@NonNull ContainerLayout rootView,
            @NonNull View bottomOverlay, @NonNull ContainerLayout cameraSurfaceFrame,
            @NonNull Guideline endGuideline, @NonNull View leftOverlay, @NonNull View qrWindow,
            @NonNull View rightOverlay, @NonNull Guideline startGuideline,
            @NonNull View topOverlay) {
        this.rootView = rootView;
        this.bottomOverlay = bottomOverlay;
        this.cameraSurfaceFrame = cameraSurfaceFrame;
        this.endGuideline = endGuideline;
        this.leftOverlay = leftOverlay;
        this.qrWindow = qrWindow;
        this.rightOverlay = rightOverlay;
        this.startGuideline = startGuideline;
        this.topOverlay = topOverlay;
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
    public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent only for layout params; addView attaches on request, so
        // attachToParent true with a null parent throws a NullPointerException.
        View root = inflater.inflate(2131624136, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScannerAnimationBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the first required view that is missing.
        int id;
        // Example: if bottomOverlay and leftOverlay are both present but endGuideline is not, id
        // holds R.id.endGuideline at the break and that name is the one reported.
        missingId: {
            id = R.id.bottomOverlay;
            // Typed as plain View, so no cast follows: any view class with this id passes, and
            // only absence fails.
            View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
            if (bottomOverlay == null) {
                break missingId;
            }

            // The root cast sits between two lookups and needs no null check; it can only throw
            // ClassCastException if the root is another class.
            ContainerLayout cameraSurfaceFrame = (ContainerLayout) rootView;

            id = R.id.endGuideline;
            // A view with this id that is not a Guideline throws ClassCastException here instead
            // of the missing-view exception.
            Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.leftOverlay;
            View leftOverlay = ViewBindings.findChildViewById(rootView, id);
            if (leftOverlay == null) {
                break missingId;
            }

            id = R.id.qrWindow;
            View qrWindow = ViewBindings.findChildViewById(rootView, id);
            if (qrWindow == null) {
                break missingId;
            }

            id = R.id.rightOverlay;
            View rightOverlay = ViewBindings.findChildViewById(rootView, id);
            if (rightOverlay == null) {
                break missingId;
            }

            id = R.id.startGuideline;
            Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.topOverlay;
            View topOverlay = ViewBindings.findChildViewById(rootView, id);
            if (topOverlay == null) {
                break missingId;
            }

            return new FragmentScannerAnimationBinding((ContainerLayout) rootView, bottomOverlay,
                    cameraSurfaceFrame, endGuideline, leftOverlay, qrWindow, rightOverlay,
                    startGuideline, topOverlay);
        }
        // Only a break reaches this line, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
