/*
 * Wraps the dialog_video_call_hang_up layout in typed view references, and its root must be a
 * LinearLayout. A caller either inflates through inflate, which always hands the new root to bind,
 * or passes an already inflated root straight to bind. bind looks up the four children in a fixed
 * order and stops at the first missing one, reporting its resource name.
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
 * Typed handles to the title, message and two buttons of the dialog that asks before leaving a
 * video call.
 */
public final class DialogVideoCallHangUpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button hangUp;

  @NonNull
  public final Button stay;

  /**
   * Private, so instances come only from bind, after every view was found non-null.
   */
  private DialogVideoCallHangUpBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button hangUp, @NonNull Button stay) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.hangUp = hangUp;
    this.stay = stay;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallHangUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallHangUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, so root is the layout itself
    // rather than the parent. Passing true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.dialog_video_call_hang_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallHangUpBinding bind(@NonNull View rootView) {
    // The first missing view is named in the error.
    int id;
    // Each failed lookup leaves id holding the missing view's id and jumps past the return; only a
    // complete set reaches the constructor.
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

      id = R.id.hang_up;
      Button hangUp = rootView.findViewById(id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.stay;
      Button stay = rootView.findViewById(id);
      if (stay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogVideoCallHangUpBinding((LinearLayout) rootView, title, subtitle, hangUp, stay);
    }
    // For example, a missing subtitle leaves id at R.id.subtitle, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
