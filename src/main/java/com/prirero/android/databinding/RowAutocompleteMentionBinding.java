/*
 * Wraps one mention suggestion row, rooted in a RelativeLayout, holding its avatar image and name
 * text. inflate creates the row and delegates to bind, which finds both children and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

import o.AvatarImageView;

public final class RowAutocompleteMentionBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AvatarImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    private RowAutocompleteMentionBinding(@NonNull final RelativeLayout rootView,
                                          @NonNull final AvatarImageView ivAvatar,
                                          @NonNull final TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static RowAutocompleteMentionBinding inflate(@NonNull final LayoutInflater inflater) {
        return RowAutocompleteMentionBinding.inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view. addView attaches it only when attachToParent is true,
     * and that case requires a non-null parent.
     */
    @NonNull
    public static RowAutocompleteMentionBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup parent,
                                                        final boolean attachToParent) {
        final View root = inflater.inflate(2131624360, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowAutocompleteMentionBinding.bind(root);
    }

    @NonNull
    public static RowAutocompleteMentionBinding bind(@NonNull final View rootView) {
        int id;
        // ivAvatar is checked first, so when both children are absent the message names ivAvatar.
        // id keeps the resource last searched for, which the throw below uses.
        missingId: {
            id = R.id.ivAvatar;
            final AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvName;
            final TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a missing child is reported
            // before a wrong root type would raise ClassCastException.
            return new RowAutocompleteMentionBinding((RelativeLayout) rootView, ivAvatar, tvName);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
