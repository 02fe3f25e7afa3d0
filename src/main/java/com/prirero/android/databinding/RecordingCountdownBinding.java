/*
 * Binds the recording_countdown layout, a LinearLayout root holding one countdown TextView, to a
 * typed holder. Both inflate overloads inflate the layout and pass the result to bind. bind
 * requires the tvCountdown child and throws if it is absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class RecordingCountdownBinding {
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    private final LinearLayout rootView;

    private RecordingCountdownBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCountdown) {
        this.rootView = rootView;
        this.tvCountdown = tvCountdown;
    }

    @NonNull
    public final View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static RecordingCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params declared on the root in the XML are not turned into
        // real params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordingCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.recording_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordingCountdownBinding bind(@NonNull View rootView) {
        int id;
        // Only one view is required, so the block either returns the binding or falls through to
        // the error with id equal to R.id.tvCountdown.
        missingId: {
            id = R.id.tvCountdown;
            TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            return new RecordingCountdownBinding((LinearLayout) rootView, tvCountdown);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the exception
        // text names the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
