/*
 * Binds a ScrollView-rooted form to twenty views found by ID. They include four buttons, two
 * progress bars, five TextInputEditText fields each with a TextInputLayout of the same prefix, a
 * participant auto-complete field with its layout, a LinearLayout for the participant list, and a
 * ContainerLayout. The root ScrollView is exposed twice, through getRoot and the scroller field.
 * inflate leads to bind, which finds all views in one pass and throws at the first missing one, so
 * a built binding has every field set.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.watkins.R;

import o.ContainerLayout;
import o.ParticipantsAutoCompleteEdit;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentNewmeetingNavBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button createButton;

  @NonNull
  public final ProgressBar createProgressBar;

  /**
   * Each TextInputEditText field has a TextInputLayout field with the same prefix, for example
   * dateTextInputEdit and dateTextInputLayout. bind requires both members of each pair.
   */
  @NonNull
  public final TextInputEditText dateTextInputEdit;

  @NonNull
  public final TextInputLayout dateTextInputLayout;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextInputEditText durationTextInputEdit;

  @NonNull
  public final TextInputLayout durationTextInputLayout;

  @NonNull
  public final TextInputEditText locationTextInputEdit;

  @NonNull
  public final TextInputLayout locationTextInputLayout;

  /**
   * Found by ID like the other children, so it is a view under the ScrollView root and not the
   * root itself.
   */
  @NonNull
  public final ContainerLayout meetingContainer;

  @NonNull
  public final TextInputEditText notesTextInputEdit;

  @NonNull
  public final TextInputLayout notesTextInputLayout;

  /**
   * bind casts the found view to ParticipantsAutoCompleteEdit, so a view with this ID of another
   * class throws ClassCastException.
   */
  @NonNull
  public final ParticipantsAutoCompleteEdit participantsAutoCompleteContainerEdit;

  @NonNull
  public final TextInputLayout participantsAutoCompleteContainerLayout;

  @NonNull
  public final LinearLayout participantsContainerList;

  @NonNull
  public final ProgressBar participantsSearchProgress;

  /**
   * The root ScrollView itself, the same object that getRoot returns.
   */
  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final Button selectDateButton;

  @NonNull
  public final Button selectDurationButton;

  @NonNull
  public final TextInputEditText titleTextInputEdit;

  @NonNull
  public final TextInputLayout titleTextInputLayout;

  /**
   * Takes the root followed by the twenty child views and scroller in field order. Only bind calls
   * it, after every lookup has succeeded, passing the root both as rootView and as scroller.
   */
  private FragmentNewmeetingNavBinding(@NonNull ScrollView rootView, @NonNull Button createButton,
      @NonNull ProgressBar createProgressBar, @NonNull TextInputEditText dateTextInputEdit,
      @NonNull TextInputLayout dateTextInputLayout, @NonNull Button deleteButton,
      @NonNull TextInputEditText durationTextInputEdit,
      @NonNull TextInputLayout durationTextInputLayout,
      @NonNull TextInputEditText locationTextInputEdit,
      @NonNull TextInputLayout locationTextInputLayout,
      @NonNull ContainerLayout meetingContainer,
      @NonNull TextInputEditText notesTextInputEdit,
      @NonNull TextInputLayout notesTextInputLayout,
      @NonNull ParticipantsAutoCompleteEdit participantsAutoCompleteContainerEdit,
      @NonNull TextInputLayout participantsAutoCompleteContainerLayout,
      @NonNull LinearLayout participantsContainerList,
      @NonNull ProgressBar participantsSearchProgress, @NonNull ScrollView scroller,
      @NonNull Button selectDateButton, @NonNull Button selectDurationButton,
      @NonNull TextInputEditText titleTextInputEdit,
      @NonNull TextInputLayout titleTextInputLayout) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.createProgressBar = createProgressBar;
    this.dateTextInputEdit = dateTextInputEdit;
    this.dateTextInputLayout = dateTextInputLayout;
    this.deleteButton = deleteButton;
    this.durationTextInputEdit = durationTextInputEdit;
    this.durationTextInputLayout = durationTextInputLayout;
    this.locationTextInputEdit = locationTextInputEdit;
    this.locationTextInputLayout = locationTextInputLayout;
    this.meetingContainer = meetingContainer;
    this.notesTextInputEdit = notesTextInputEdit;
    this.notesTextInputLayout = notesTextInputLayout;
    this.participantsAutoCompleteContainerEdit = participantsAutoCompleteContainerEdit;
    this.participantsAutoCompleteContainerLayout = participantsAutoCompleteContainerLayout;
    this.participantsContainerList = participantsContainerList;
    this.participantsSearchProgress = participantsSearchProgress;
    this.scroller = scroller;
    this.selectDateButton = selectDateButton;
    this.selectDurationButton = selectDurationButton;
    this.titleTextInputEdit = titleTextInputEdit;
    this.titleTextInputLayout = titleTextInputLayout;
  }

  /**
   * Returns the ScrollView passed to bind, which is identical to scroller.
   */
  @NonNull
  public final ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewmeetingNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is created detached and without layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewmeetingNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout parameters at this point. With attachToParent true, a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(2131624125, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewmeetingNavBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the order of the constructor parameters. The first null breaks out with id
      // naming that view, and the views after it are never searched.
      id = R.id.createButton;
      Button createButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.createProgressBar;
      ProgressBar createProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (createProgressBar == null) {
        break missingId;
      }

      id = R.id.dateTextInputEdit;
      TextInputEditText dateTextInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (dateTextInputEdit == null) {
        break missingId;
      }

      id = R.id.dateTextInputLayout;
      TextInputLayout dateTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateTextInputLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.durationTextInputEdit;
      TextInputEditText durationTextInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (durationTextInputEdit == null) {
        break missingId;
      }

      id = R.id.durationTextInputLayout;
      TextInputLayout durationTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.locationTextInputEdit;
      TextInputEditText locationTextInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (locationTextInputEdit == null) {
        break missingId;
      }

      id = R.id.locationTextInputLayout;
      TextInputLayout locationTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationTextInputLayout == null) {
        break missingId;
      }

      // Unlike scroller, this ContainerLayout is looked up by ID, so it must be present under the
      // root or bind throws.
      id = R.id.meeting_container;
      ContainerLayout meetingContainer = (ContainerLayout) ViewBindings.findChildViewById(rootView, id);
      if (meetingContainer == null) {
        break missingId;
      }

      id = R.id.notesTextInputEdit;
      TextInputEditText notesTextInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (notesTextInputEdit == null) {
        break missingId;
      }

      id = R.id.notesTextInputLayout;
      TextInputLayout notesTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (notesTextInputLayout == null) {
        break missingId;
      }

      id = R.id.participantsAutoCompleteContainerEdit;
      // The cast runs before the null check, so a view of the wrong type fails with
      // ClassCastException, while an absent view still reaches the named NullPointerException.
      ParticipantsAutoCompleteEdit participantsAutoCompleteContainerEdit = (ParticipantsAutoCompleteEdit) ViewBindings.findChildViewById(rootView, id);
      if (participantsAutoCompleteContainerEdit == null) {
        break missingId;
      }

      id = R.id.participantsAutoCompleteContainerLayout;
      TextInputLayout participantsAutoCompleteContainerLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (participantsAutoCompleteContainerLayout == null) {
        break missingId;
      }

      id = R.id.participantsContainerList;
      LinearLayout participantsContainerList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (participantsContainerList == null) {
        break missingId;
      }

      id = R.id.participantsSearchProgress;
      ProgressBar participantsSearchProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (participantsSearchProgress == null) {
        break missingId;
      }

      // scroller is the root cast, not searched for. No ID is assigned here, so id still holds
      // R.id.participantsSearchProgress, which no break can use before the next assignment.
      ScrollView scroller = (ScrollView) rootView;

      id = R.id.selectDateButton;
      Button selectDateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (selectDateButton == null) {
        break missingId;
      }

      id = R.id.selectDurationButton;
      Button selectDurationButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (selectDurationButton == null) {
        break missingId;
      }

      id = R.id.titleTextInputEdit;
      TextInputEditText titleTextInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputEdit == null) {
        break missingId;
      }

      // The last lookup. Once it passes, all twenty views have been found.
      id = R.id.titleTextInputLayout;
      TextInputLayout titleTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputLayout == null) {
        break missingId;
      }

      // This cast to ScrollView succeeds whenever the earlier cast for scroller did, so the root
      // reaches the constructor twice.
      return new FragmentNewmeetingNavBinding((ScrollView) rootView, createButton,
          createProgressBar, dateTextInputEdit, dateTextInputLayout, deleteButton,
          durationTextInputEdit, durationTextInputLayout, locationTextInputEdit,
          locationTextInputLayout, meetingContainer, notesTextInputEdit, notesTextInputLayout,
          participantsAutoCompleteContainerEdit, participantsAutoCompleteContainerLayout,
          participantsContainerList, participantsSearchProgress, scroller, selectDateButton,
          selectDurationButton, titleTextInputEdit, titleTextInputLayout);
    }
    // For example, if every view up to deleteButton exists but durationTextInputEdit is absent, id
    // is R.id.durationTextInputEdit here, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
