/*
 * Collects fifteen required views of a tree rooted at a ContainerLayout: containers, buttons, a
 * text field, a toolbar, tab and pager views, a player and several custom views. inflate builds
 * the tree and delegates to bind, which checks each id, then passes everything to the private
 * constructor, so no field of a returned object is null. The interactive_container and
 * live_player_view ids are the whole set that FragmentVirtualSessionLandBinding looks up.
 * live_player_view alone is what FragmentVirtualSessionPipBinding looks up, so code handling all
 * three can count only on livePlayerView.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prirero.watkins.R;

import com.google.android.material.tabs.TabLayout;
import o.AnonymousToggle;
import androidx.constraintlayout.widget.Barrier;
import views.ClappingView;
import o.ContainerLayout;
import o.CountdownView;
import o.HighlightedQuestionCardView;
import lib.PlayerView;

public final class FragmentVirtualSessionBinding implements ViewBinding {
  @NonNull
  private final ContainerLayout rootView;

  /**
   * Same class as the root. A child with this id that is some other class throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final ContainerLayout bottomBar;

  @NonNull
  public final Button buttonSendQuestion;

  @NonNull
  public final AnonymousToggle checkBoxAnonymous;

  @NonNull
  public final ClappingView clappingView;

  @NonNull
  public final CountdownView countdownTimerView;

  @NonNull
  public final HighlightedQuestionCardView highlightedQuestionCard;

  /**
   * Found by the same id as the field of this name in FragmentVirtualSessionLandBinding.
   */
  @NonNull
  public final ContainerLayout interactiveContainer;

  @NonNull
  public final PlayerView livePlayerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button tapToUnmute;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Barrier topOfView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView whoIsWatchingTv;

  private FragmentVirtualSessionBinding(@NonNull ContainerLayout rootView,
      @NonNull ContainerLayout bottomBar, @NonNull Button buttonSendQuestion,
      @NonNull AnonymousToggle checkBoxAnonymous, @NonNull ClappingView clappingView,
      @NonNull CountdownView countdownTimerView,
      @NonNull HighlightedQuestionCardView highlightedQuestionCard,
      @NonNull ContainerLayout interactiveContainer, @NonNull PlayerView livePlayerView,
      @NonNull TabLayout tabLayout, @NonNull Button tapToUnmute, @NonNull EditText textInput,
      @NonNull Toolbar toolbar, @NonNull Barrier topOfView, @NonNull ViewPager viewPager,
      @NonNull TextView whoIsWatchingTv) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonSendQuestion = buttonSendQuestion;
    this.checkBoxAnonymous = checkBoxAnonymous;
    this.clappingView = clappingView;
    this.countdownTimerView = countdownTimerView;
    this.highlightedQuestionCard = highlightedQuestionCard;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
    this.tabLayout = tabLayout;
    this.tapToUnmute = tapToUnmute;
    this.textInput = textInput;
    this.toolbar = toolbar;
    this.topOfView = topOfView;
    this.viewPager = viewPager;
    this.whoIsWatchingTv = whoIsWatchingTv;
  }

  @Override
  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. Attaching happens through addView, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(2131624150, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in alphabetical order, and the id variable is set before each lookup. If
    // both tab_layout and toolbar are missing, the message names tab_layout, and fixing it reveals
    // toolbar on the next run.
    missingId: {
      id = R.id.bottom_bar;
      // The generic lookup result is cast to the declared local type on assignment. A wrong view
      // class surfaces here as ClassCastException.
      ContainerLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_send_question;
      Button buttonSendQuestion = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.check_box_anonymous;
      AnonymousToggle checkBoxAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAnonymous == null) {
        break missingId;
      }

      id = R.id.clapping_view;
      ClappingView clappingView = ViewBindings.findChildViewById(rootView, id);
      if (clappingView == null) {
        break missingId;
      }

      id = R.id.countdown_timer_view;
      CountdownView countdownTimerView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimerView == null) {
        break missingId;
      }

      id = R.id.highlighted_question_card;
      HighlightedQuestionCardView highlightedQuestionCard = ViewBindings.findChildViewById(rootView, id);
      if (highlightedQuestionCard == null) {
        break missingId;
      }

      id = R.id.interactive_container;
      ContainerLayout interactiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      PlayerView livePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tap_to_unmute;
      Button tapToUnmute = ViewBindings.findChildViewById(rootView, id);
      if (tapToUnmute == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_of_view;
      Barrier topOfView = ViewBindings.findChildViewById(rootView, id);
      if (topOfView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.who_is_watching_tv;
      TextView whoIsWatchingTv = ViewBindings.findChildViewById(rootView, id);
      if (whoIsWatchingTv == null) {
        break missingId;
      }

      // Every lookup has passed by this point. The remaining failure is a root that is not a
      // ContainerLayout, which throws ClassCastException.
      return new FragmentVirtualSessionBinding((ContainerLayout) rootView, bottomBar,
          buttonSendQuestion, checkBoxAnonymous, clappingView, countdownTimerView,
          highlightedQuestionCard, interactiveContainer, livePlayerView, tabLayout, tapToUnmute,
          textInput, toolbar, topOfView, viewPager, whoIsWatchingTv);
    }
    // Reached only by a break. The message carries the full resource name of the id left in the
    // variable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
