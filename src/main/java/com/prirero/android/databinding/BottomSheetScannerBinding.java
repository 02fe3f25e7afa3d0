/*
 * Binds the bottom_sheet_scanner layout, whose root is a NestedScrollView, to typed references for
 * its frame, close button, header and fragment container. The inflate overloads create the tree
 * and pass it to bind. bind finds each child by id in order, then returns an immutable binding or
 * throws naming the first missing one. The root is also exposed as bottomSheetNestedScrollView, so
 * that field and rootView refer to one object.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.prirero.watkins.R;


public final class BottomSheetScannerBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout bottomSheetFrame;

  /**
   * Same object as rootView; bind takes it from the root rather than by searching children.
   */
  @NonNull
  public final NestedScrollView bottomSheetNestedScrollView;

  @NonNull
  public final ImageButton closeSheetButton;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FragmentContainerView nav;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BottomSheetScannerBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout bottomSheetFrame,
      @NonNull NestedScrollView bottomSheetNestedScrollView, @NonNull ImageButton closeSheetButton,
      @NonNull FrameLayout header, @NonNull FragmentContainerView nav) {
    this.rootView = rootView;
    this.bottomSheetFrame = bottomSheetFrame;
    this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
    this.closeSheetButton = closeSheetButton;
    this.header = header;
    this.nav = nav;
  }

  @NonNull
  public final NestedScrollView getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the sheet view is detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static BottomSheetScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false. parent only shapes layout params, and addView attaches the view,
   * so parent must not be null when attachToParent is true.
   */
  @NonNull
  public static BottomSheetScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break names the first missing child. For example, with header
   * and nav both absent, header is reported.
   */
  @NonNull
  public static BottomSheetScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheetFrame;
      FrameLayout bottomSheetFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFrame == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root itself is taken by
      // casting. This step leaves id unchanged, so a later failure still names its own view.
      NestedScrollView bottomSheetNestedScrollView = (NestedScrollView) rootView;

      id = R.id.closeSheetButton;
      ImageButton closeSheetButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeSheetButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nav;
      FragmentContainerView nav = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // Reached only when the four searched children were all found.
      return new BottomSheetScannerBinding((NestedScrollView) rootView, bottomSheetFrame,
          bottomSheetNestedScrollView, closeSheetButton, header, nav);
    }
    // Converts the numeric id to its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
