/*
 * Binds the reset_app_lock_dialog layout, whose root is a ContainerLayout, and exposes a message
 * TextView plus cancel and ok Buttons. A binding is created either through inflate, which inflates
 * the XML and hands the tree to bind, or through bind directly on a tree inflated elsewhere. bind
 * checks the three children in field order. It either returns a holder with all of them non-null
 * or throws, naming the first missing ID.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.ContainerLayout;

public final class ResetAppLockDialogBinding {
    @NonNull
    public final TextView appLockMessage;
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button ok;
    /**
     * The root is kept private and typed as ContainerLayout; callers reach it through getRoot or
     * getRootLayout.
     */
    @NonNull
    private final ContainerLayout rootView;

    private ResetAppLockDialogBinding(@NonNull ContainerLayout rootView, @NonNull TextView appLockMessage,
            @NonNull Button cancel, @NonNull Button ok) {
        this.rootView = rootView;
        this.appLockMessage = appLockMessage;
        this.cancel = cancel;
        this.ok = ok;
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
    public static ResetAppLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResetAppLockDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.reset_app_lock_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResetAppLockDialogBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in the order app_lock_message, cancel, ok. If the message and cancel are
        // present but ok is absent, id ends as R.id.ok and the thrown message names ok.
        missingId: {
            id = R.id.app_lock_message;
            TextView appLockMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appLockMessage == null) {
                break missingId;
            }

            id = R.id.cancel;
            Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.ok;
            Button ok = (Button) ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            // The root must be a ContainerLayout; otherwise this cast throws ClassCastException
            // even though all three children were found.
            return new ResetAppLockDialogBinding((ContainerLayout) rootView, appLockMessage, cancel, ok);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception propagates out of inflate as well. By then, if attachToParent was true,
        // the layout has already been added to the parent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
