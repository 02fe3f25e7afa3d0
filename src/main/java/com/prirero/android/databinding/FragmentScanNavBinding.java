/*
 * Holds typed references into one inflated view tree rooted in a RelativeLayout: two LinearLayout
 * groups for a camera area, a CrosshairsView, two ImageViews, a ProgressBar, two further
 * LinearLayouts and the root itself as container. Both inflate overloads build the tree from a
 * fixed layout resource and then call bind, which can also wrap a root inflated elsewhere. bind
 * performs eight child lookups in a fixed order and throws on the first that finds nothing, so a
 * returned instance carries a non-null reference in each field.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.CrosshairsView;

public final class FragmentScanNavBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout cameraContainer;

    @NonNull
    public final CrosshairsView cameraCrosshairs;

    /**
     * Set by bind to the root view itself, so it and getRootLayout() name the same object.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView imageQrCode;

    @NonNull
    public final ImageView imageQrCodeScreen;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final LinearLayout qrContainer;

    @NonNull
    public final LinearLayout qrContainerScreen;

    @NonNull
    public final LinearLayout scanWebviewContainer;

    private FragmentScanNavBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout cameraContainer, @NonNull CrosshairsView cameraCrosshairs,
            @NonNull RelativeLayout container, @NonNull ImageView imageQrCode,
            @NonNull ImageView imageQrCodeScreen, @NonNull ProgressBar loadingProgressBar,
            @NonNull LinearLayout qrContainer, @NonNull LinearLayout qrContainerScreen,
            @NonNull LinearLayout scanWebviewContainer) {
        this.rootView = rootView;
        this.cameraContainer = cameraContainer;
        this.cameraCrosshairs = cameraCrosshairs;
        this.container = container;
        this.imageQrCode = imageQrCode;
        this.imageQrCodeScreen = imageQrCodeScreen;
        this.loadingProgressBar = loadingProgressBar;
        this.qrContainer = qrContainer;
        this.qrContainerScreen = qrContainerScreen;
        this.scanWebviewContainer = scanWebviewContainer;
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
    public static FragmentScanNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params at inflation; attaching is done by addView
        // afterwards, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(2131624135, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanNavBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the first required view that is missing.
        int id;
        // With eight lookups, the reported id is whichever check fails first: if
        // image_qr_code_screen and scan_webview_container are both absent, the exception names
        // image_qr_code_screen because the break fires at the fourth lookup.
        missingId: {
            id = R.id.camera_container;
            // Each cast below throws ClassCastException if a view with the id exists but has a
            // different class than the field expects.
            LinearLayout cameraContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cameraContainer == null) {
                break missingId;
            }

            id = R.id.camera_crosshairs;
            CrosshairsView cameraCrosshairs = (CrosshairsView) ViewBindings.findChildViewById(rootView, id);
            if (cameraCrosshairs == null) {
                break missingId;
            }

            // The root cast is placed between the lookups without a null check; it only fails when
            // the root is not a RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.image_qr_code;
            ImageView imageQrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageQrCode == null) {
                break missingId;
            }

            id = R.id.image_qr_code_screen;
            ImageView imageQrCodeScreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageQrCodeScreen == null) {
                break missingId;
            }

            id = R.id.loading_progressBar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.qr_container;
            LinearLayout qrContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (qrContainer == null) {
                break missingId;
            }

            id = R.id.qr_container_screen;
            LinearLayout qrContainerScreen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (qrContainerScreen == null) {
                break missingId;
            }

            id = R.id.scan_webview_container;
            LinearLayout scanWebviewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (scanWebviewContainer == null) {
                break missingId;
            }

            return new FragmentScanNavBinding((RelativeLayout) rootView, cameraContainer,
                    cameraCrosshairs, container, imageQrCode, imageQrCodeScreen, loadingProgressBar,
                    qrContainer, qrContainerScreen, scanWebviewContainer);
        }
        // Only a break leads here, and id then holds the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
