/*
 * Collects the eight required views of an inflated layout rooted in a ScrollView into final
 * fields. These include two editable fields of type PrireRoEditText, two plain View dividers, a
 * LeaveView and a LinearLayout for participants. inflate creates the tree, optionally attaches it
 * to a parent, and passes it to bind. bind resolves each id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id it failed to find.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.ui.views.PrireRoEditText;
import com.prirero.watkins.R;

import o.LeaveView;

public final class FragmentConversationDetailsNavBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrireRoEditText addParticipant;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the binding.
   */
  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final LeaveView leave;

  @NonNull
  public final TextView membersCount;

  @NonNull
  public final TextView membersLabel;

  @NonNull
  public final LinearLayout participantsContainer;

  @NonNull
  public final PrireRoEditText rename;

  private FragmentConversationDetailsNavBinding(@NonNull ScrollView rootView,
      @NonNull PrireRoEditText addParticipant, @NonNull View div1, @NonNull View div2,
      @NonNull LeaveView leave, @NonNull TextView membersCount, @NonNull TextView membersLabel,
      @NonNull LinearLayout participantsContainer, @NonNull PrireRoEditText rename) {
    this.rootView = rootView;
    this.addParticipant = addParticipant;
    this.div1 = div1;
    this.div2 = div2;
    this.leave = leave;
    this.membersCount = membersCount;
    this.membersLabel = membersLabel;
    this.participantsContainer = participantsContainer;
    this.rename = rename;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationDetailsNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationDetailsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the result is the inflated root itself. The parent
    // argument only supplies layout params, and any attaching happens in the next step.
    View root = inflater.inflate(2131624098, parent, false);
    // Calling this with a null parent and attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationDetailsNavBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so on a break the error path can name exactly the view that
    // was missing. The order of these steps decides which id is reported when several are absent.
    missingId: {
      id = R.id.addParticipant;
      PrireRoEditText addParticipant = (PrireRoEditText) ViewBindings.findChildViewById(rootView, id);
      if (addParticipant == null) {
        break missingId;
      }

      id = R.id.div_1;
      // No cast here, unlike the other lookups, so this step can fail only by the view being
      // absent and never by a type mismatch.
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div_2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.leave;
      LeaveView leave = (LeaveView) ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.membersCount;
      TextView membersCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (membersCount == null) {
        break missingId;
      }

      id = R.id.membersLabel;
      TextView membersLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (membersLabel == null) {
        break missingId;
      }

      id = R.id.participantsContainer;
      LinearLayout participantsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (participantsContainer == null) {
        break missingId;
      }

      id = R.id.rename;
      PrireRoEditText rename = (PrireRoEditText) ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      // The ScrollView cast on the root happens only here, after every required child has been
      // found.
      return new FragmentConversationDetailsNavBinding((ScrollView) rootView, addParticipant, div1,
          div2, leave, membersCount, membersLabel, participantsContainer, rename);
    }
    // The message carries the resource name of the id, not the raw int. For example, a missing
    // rename view reports that view's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
