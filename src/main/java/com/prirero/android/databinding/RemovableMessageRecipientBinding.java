/*
 * Holds the views of one removable_message_recipient entry: an ImageButton for deletion and a
 * TextView for the name, under a LinearLayout root. The inflate overloads create the layout and
 * delegate to bind. bind resolves both children in order, the delete button first, and fails with
 * the resource name of the first one that is missing.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;


public final class RemovableMessageRecipientBinding {
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final TextView recipientName;
    @NonNull
    private final LinearLayout rootView;

    private RemovableMessageRecipientBinding(@NonNull LinearLayout rootView, @NonNull ImageButton deleteButton,
            @NonNull TextView recipientName) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.recipientName = recipientName;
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
    public static RemovableMessageRecipientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemovableMessageRecipientBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent build the root's layout params
        // from the XML without attaching the root yet. The returned view is the row root itself.
        View root = inflater.inflate(R.layout.removable_message_recipient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemovableMessageRecipientBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run delete_button, then recipient_name. If both are absent, the error names
        // delete_button, because the first failure breaks out before id changes.
        missingId: {
            id = R.id.delete_button;
            ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.recipient_name;
            TextView recipientName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recipientName == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type makes this cast throw
            // ClassCastException.
            return new RemovableMessageRecipientBinding((LinearLayout) rootView, deleteButton, recipientName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
