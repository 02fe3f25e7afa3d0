/*
 * Holds typed references into one inflated view tree rooted in a RelativeLayout: a LinearLayout, a
 * CrosshairsView, a ProgressBar, an ImageView and a TextView, plus the root itself as container.
 * Both inflate overloads create the tree from a fixed layout resource and pass it to bind, which
 * can also take a root inflated elsewhere. bind checks the children one after another in
 * declaration order and throws on the first that is absent, so no instance is built while any of
 * the five lookups returned null.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.CrosshairsView;

public final class FragmentScanActivationBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout cameraContainer;

    @NonNull
    public final CrosshairsView cameraCrosshairs;

    /**
     * Filled with the root view itself, not a child, so container and getRootLayout() refer to the
     * same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final ImageView qrCode;

    @NonNull
    public final TextView scanText;

    private FragmentScanActivationBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout cameraContainer, @NonNull CrosshairsView cameraCrosshairs,
            @NonNull RelativeLayout container, @NonNull ProgressBar loadingProgressBar,
            @NonNull ImageView qrCode, @NonNull TextView scanText) {
        this.rootView = rootView;
        this.cameraContainer = cameraContainer;
        this.cameraCrosshairs = cameraCrosshairs;
        this.container = container;
        this.loadingProgressBar = loadingProgressBar;
        this.qrCode = qrCode;
        this.scanText = scanText;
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
    public static FragmentScanActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanActivationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching happens below on
        // request, which needs a non-null parent or addView throws a NullPointerException.
        View root = inflater.inflate(2131624134, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanActivationBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the first required view that is missing.
        int id;
        // The lookup order decides which id is reported when several children are absent: with
        // both camera_container and qr_code missing, the break happens at the first check and only
        // camera_container is named.
        missingId: {
            id = R.id.camera_container;
            // A view found under this id but of another class makes the cast throw
            // ClassCastException rather than the missing-view exception.
            LinearLayout cameraContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cameraContainer == null) {
                break missingId;
            }

            id = R.id.camera_crosshairs;
            CrosshairsView cameraCrosshairs = (CrosshairsView) ViewBindings.findChildViewById(rootView, id);
            if (cameraCrosshairs == null) {
                break missingId;
            }

            // Assigned between lookups because it is the root cast, not a search; it can only fail
            // if the root is not a RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.loading_progressBar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.qr_code;
            ImageView qrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }

            id = R.id.scan_text;
            TextView scanText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scanText == null) {
                break missingId;
            }

            return new FragmentScanActivationBinding((RelativeLayout) rootView, cameraContainer,
                    cameraCrosshairs, container, loadingProgressBar, qrCode, scanText);
        }
        // Reached only through a break, after id was set to the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
