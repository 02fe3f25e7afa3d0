package com.prirero.android.databinding;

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

import o.draw;
import views.AnonymousCheckBox;
import o.BarrierView;
import views.ClappingView;
import o.ContainerLayout;
import views.CountdownTimerView;
import views.HighlightedQuestionCard;
import views.LivePlayerView;
import views.ViewFinder;

/**
 * Binding with fifteen required views plus the root. FragmentVirtualSessionLandBinding requires
 * only interactiveContainer and livePlayerView, so code that may hold either binding cannot rely
 * on the other fields.
 */
public final class FragmentVirtualSessionBinding implements ViewBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ContainerLayout bottomBar;

  @NonNull
  public final Button buttonSendQuestion;

  @NonNull
  public final AnonymousCheckBox checkBoxAnonymous;

  @NonNull
  public final ClappingView clappingView;

  @NonNull
  public final CountdownTimerView countdownTimerView;

  @NonNull
  public final HighlightedQuestionCard highlightedQuestionCard;

  @NonNull
  public final ContainerLayout interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  @NonNull
  public final draw tabLayout;

  @NonNull
  public final Button tapToUnmute;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BarrierView topOfView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView whoIsWatchingTv;

  private FragmentVirtualSessionBinding(@NonNull ContainerLayout rootView,
      @NonNull ContainerLayout bottomBar, @NonNull Button buttonSendQuestion,
      @NonNull AnonymousCheckBox checkBoxAnonymous, @NonNull ClappingView clappingView,
      @NonNull CountdownTimerView countdownTimerView,
      @NonNull HighlightedQuestionCard highlightedQuestionCard,
      @NonNull ContainerLayout interactiveContainer, @NonNull LivePlayerView livePlayerView,
      @NonNull draw tabLayout, @NonNull Button tapToUnmute, @NonNull EditText textInput,
      @NonNull Toolbar toolbar, @NonNull BarrierView topOfView, @NonNull ViewPager viewPager,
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

  /**
   * With no parent, layout params declared on the layout root have nothing to be resolved against.
   */
  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, so the returned root is the layout root. Passing
   * attachToParent true with a null parent throws on addView.
   */
  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624150, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order and stop at the first null. Reordering them changes which
    // id a failure reports when several views are absent.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      ContainerLayout bottomBar = ViewFinder.findView(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_send_question;
      Button buttonSendQuestion = ViewFinder.findView(rootView, id);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.check_box_anonymous;
      AnonymousCheckBox checkBoxAnonymous = ViewFinder.findView(rootView, id);
      if (checkBoxAnonymous == null) {
        break missingId;
      }

      id = R.id.clapping_view;
      ClappingView clappingView = ViewFinder.findView(rootView, id);
      if (clappingView == null) {
        break missingId;
      }

      id = R.id.countdown_timer_view;
      CountdownTimerView countdownTimerView = ViewFinder.findView(rootView, id);
      if (countdownTimerView == null) {
        break missingId;
      }

      id = R.id.highlighted_question_card;
      HighlightedQuestionCard highlightedQuestionCard = ViewFinder.findView(rootView, id);
      if (highlightedQuestionCard == null) {
        break missingId;
      }

      id = R.id.interactive_container;
      ContainerLayout interactiveContainer = ViewFinder.findView(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = ViewFinder.findView(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      draw tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tap_to_unmute;
      Button tapToUnmute = ViewFinder.findView(rootView, id);
      if (tapToUnmute == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = ViewFinder.findView(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_of_view;
      BarrierView topOfView = ViewFinder.findView(rootView, id);
      if (topOfView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.who_is_watching_tv;
      TextView whoIsWatchingTv = ViewFinder.findView(rootView, id);
      if (whoIsWatchingTv == null) {
        break missingId;
      }

      // This cast requires the root passed to bind to be a ContainerLayout. Otherwise it throws
      // ClassCastException even though every lookup succeeded.
      return new FragmentVirtualSessionBinding((ContainerLayout) rootView, bottomBar,
          buttonSendQuestion, checkBoxAnonymous, clappingView, countdownTimerView,
          highlightedQuestionCard, interactiveContainer, livePlayerView, tabLayout, tapToUnmute,
          textInput, toolbar, topOfView, viewPager, whoIsWatchingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
