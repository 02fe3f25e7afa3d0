/*
 * Holds typed references into one inflated view tree rooted in a FrameLayout: a plain background
 * view and two QrView children. Both inflate overloads build the tree from a fixed layout resource
 * and then call bind, which can also wrap a root inflated elsewhere. bind checks the three
 * children in order and throws naming the first id it cannot find, so no instance is built with a
 * null child.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.QrView;

public final class FragmentScannerQrBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Kept as plain View, so bind applies no cast and any view class with this id passes.
     */
    @NonNull
    public final View backgroundOverlay;

    @NonNull
    public final QrView qrAvatar;

    @NonNull
    public final QrView qrContainer;

    private FragmentScannerQrBinding(@NonNull FrameLayout rootView,
            @NonNull View backgroundOverlay, @NonNull QrView qrAvatar,
            @NonNull QrView qrContainer) {
        this.rootView = rootView;
        this.backgroundOverlay = backgroundOverlay;
        this.qrAvatar = qrAvatar;
        this.qrContainer = qrContainer;
    }

    @NonNull
    public final View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public final FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentScannerQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScannerQrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching is a separate addView call that needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131624139, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScannerQrBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the first required view that is missing.
        int id;
        // Example: with backgroundOverlay present but both QrViews missing, the break fires at
        // qrAvatar and only that id is reported.
        missingId: {
            id = R.id.backgroundOverlay;
            View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
            if (backgroundOverlay == null) {
                break missingId;
            }

            id = R.id.qrAvatar;
            // A view under this id that is not a QrView throws ClassCastException here instead of
            // the missing-view exception.
            QrView qrAvatar = (QrView) ViewBindings.findChildViewById(rootView, id);
            if (qrAvatar == null) {
                break missingId;
            }

            id = R.id.qrContainer;
            QrView qrContainer = (QrView) ViewBindings.findChildViewById(rootView, id);
            if (qrContainer == null) {
                break missingId;
            }

            // The root is cast here without a check; a root that is not a FrameLayout throws
            // ClassCastException after all three lookups succeeded.
            return new FragmentScannerQrBinding((FrameLayout) rootView, backgroundOverlay, qrAvatar,
                    qrContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
