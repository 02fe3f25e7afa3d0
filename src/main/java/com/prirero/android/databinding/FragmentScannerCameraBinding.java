/*
 * Holds typed references into one inflated view tree whose root is a FrameLayout containing a
 * CameraX PreviewView, with the root also exposed as cameraSurfaceFrame. Both inflate overloads
 * create the tree from a fixed layout resource and hand it to bind; bind finds the single child by
 * id and throws if it is missing.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.prirero.watkins.R;


public final class FragmentScannerCameraBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PreviewView cameraPreviewView;

    /**
     * Set by bind to the root itself, so it is the same FrameLayout that getRootLayout() returns.
     */
    @NonNull
    public final FrameLayout cameraSurfaceFrame;

    private FragmentScannerCameraBinding(@NonNull FrameLayout rootView,
            @NonNull PreviewView cameraPreviewView, @NonNull FrameLayout cameraSurfaceFrame) {
        this.rootView = rootView;
        this.cameraPreviewView = cameraPreviewView;
        this.cameraSurfaceFrame = cameraSurfaceFrame;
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
    public static FragmentScannerCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScannerCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attachToParent true needs a non-null parent because
        // attaching is done by addView.
        View root = inflater.inflate(2131624137, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScannerCameraBinding bind(@NonNull View rootView) {
        // With one required child, the lookup reports its own id directly instead of tracking it
        // in a variable across a labeled block.
        PreviewView cameraPreviewView = (PreviewView) ViewBindings.findChildViewById(rootView,
                R.id.cameraPreviewView);
        if (cameraPreviewView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.cameraPreviewView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast fails only if the root is not a FrameLayout; a null child has already
        // thrown above.
        FrameLayout cameraSurfaceFrame = (FrameLayout) rootView;

        return new FragmentScannerCameraBinding((FrameLayout) rootView, cameraPreviewView,
                cameraSurfaceFrame);
    }
}
