/*
 * Holds the views of one conversation row rooted in a ContainerLayout: body and time text plus a
 * button for joining a video chat. inflate builds the row and passes its root to bind. bind looks
 * up body, chatRow, joinVideoChat and time in that order and throws a NullPointerException naming
 * the first one missing. chatRow is found by a child lookup among the root's descendants rather
 * than taken from the root.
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

public final class RowConversationBinding {
    @NonNull
    private final ContainerLayout rootView;

    @NonNull
    public final TextView body;

    /**
     * A descendant located by id inside the root. It is not the object getRoot() returns.
     */
    @NonNull
    public final ContainerLayout chatRow;

    @NonNull
    public final Button joinVideoChat;

    @NonNull
    public final TextView time;

    private RowConversationBinding(@NonNull final ContainerLayout rootView, @NonNull final TextView body,
                                   @NonNull final ContainerLayout chatRow,
                                   @NonNull final Button joinVideoChat, @NonNull final TextView time) {
        this.rootView = rootView;
        this.body = body;
        this.chatRow = chatRow;
        this.joinVideoChat = joinVideoChat;
        this.time = time;
    }

    @NonNull
    public ContainerLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static RowConversationBinding inflate(@NonNull final LayoutInflater inflater) {
        return RowConversationBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RowConversationBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup parent,
                                                 final boolean attachToParent) {
        // attachToRoot stays false so that the inflated row, not the parent, is what bind
        // receives. Attaching is done by addView when requested, and that needs a non-null parent.
        final View root = inflater.inflate(2131624364, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RowConversationBinding.bind(root);
    }

    @NonNull
    public static RowConversationBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.body;
            final TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.chat_row;
            final ContainerLayout chatRow = ViewBindings.findChildViewById(rootView, id);
            if (chatRow == null) {
                break missingId;
            }

            id = R.id.join_video_chat;
            final Button joinVideoChat = ViewBindings.findChildViewById(rootView, id);
            if (joinVideoChat == null) {
                break missingId;
            }

            id = R.id.time;
            final TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The root cast happens last, after all four lookups, so a missing child is always
            // reported before a mismatch in the root's type.
            return new RowConversationBinding((ContainerLayout) rootView, body, chatRow, joinVideoChat,
                    time);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
