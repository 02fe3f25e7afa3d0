package com.prirero.android.fragments.dialogs;

import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that keeps its content upright while the device turns: while it is shown, the orientation
 * sensor's listener (OrientationAwareDialogFragment$5) reports the device's angle, corrected by the
 * display's rotation, and the dialog's view is turned by the nearest quarter turn ({@link #onRotation}).
 */
public class OrientationAwareDialogFragment extends DialogFragment {
    Display display;
    private OrientationEventListener orientationListener;
    private int rotation = 0;

    @Override
    public void onStart() {
        super.onStart();
        display = requireActivity().getWindowManager().getDefaultDisplay();
        orientationListener = new OrientationAwareDialogFragment$5(this, requireContext());
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    public void onStop() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        super.onStop();
    }

    /** The quarter turn (0, 90, 180 or 270 degrees) nearest the given device angle. */
    int getRotationCompensation(int orientation) {
        return ((orientation + 45) / 90 * 90) % 360;
    }

    /** Turns the dialog's view by the compensation when it changed. */
    void onRotation(int compensation) {
        if (compensation == rotation) {
            return;
        }
        rotation = compensation;
        View view = getView();
        if (view != null) {
            view.setRotation(-compensation);
        }
    }
}
