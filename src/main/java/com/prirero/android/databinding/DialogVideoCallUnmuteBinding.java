/*
 * Wraps the dialog_video_call_unmute layout (title, subtitle, unmute and cancel buttons) under a
 * LinearLayout root. Callers get an instance either from inflate, which inflates the layout and
 * always finishes in bind, or from bind directly on a root they already have. bind checks the four
 * children in order and throws for the first one it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.watkins.R;

/**
 * Typed handles to the title, hint and two buttons of the dialog in which a moderator asks to
 * unmute.
 */
public final class DialogVideoCallUnmuteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button unmute;

  @NonNull
  public final Button cancel;

  /**
   * Private constructor: bind is the only way in, and it calls this only once all four views are
   * present.
   */
  private DialogVideoCallUnmuteBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button unmute, @NonNull Button cancel) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.unmute = unmute;
    this.cancel = cancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root keeps no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout itself; attaching happens by hand, and a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_video_call_unmute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding bind(@NonNull View rootView) {
    // The first missing view is named in the error.
    int id;
    // Any null lookup breaks out with id still set to that view's id; later views are not
    // searched.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.unmute;
      Button unmute = rootView.findViewById(id);
      if (unmute == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new DialogVideoCallUnmuteBinding((LinearLayout) rootView, title, subtitle, unmute, cancel);
    }
    // For example, if cancel is missing, id is R.id.cancel and the resource name appears in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
