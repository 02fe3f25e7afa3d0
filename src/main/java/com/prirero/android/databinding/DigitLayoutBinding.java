/*
 * Binds the PIN entry layout: six digit boxes and a hidden input, all EditTexts under a
 * FrameLayout root. It offers only bind, so the caller inflates the layout. bind resolves seven
 * ids in array order with ViewBindings.findChildViewById, which searches below the root. It throws
 * for the first id not found, then splits the results into the six digits and the hidden field.
 */
package com.prirero.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.prirero.watkins.R;

/** The views of the PIN entry's layout (layout/digit_layout): the six digit boxes and the hidden input. */
public final class DigitLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText digit0;

  @NonNull
  public final EditText digit1;

  @NonNull
  public final EditText digit2;

  @NonNull
  public final EditText digit3;

  @NonNull
  public final EditText digit4;

  @NonNull
  public final EditText digit5;

  @NonNull
  public final EditText hiddenDigitText;

  /**
   * digits must hold at least six entries; indices 0 to 5 become digit0 to digit5.
   */
  private DigitLayoutBinding(@NonNull FrameLayout rootView, @NonNull EditText[] digits,
      @NonNull EditText hiddenDigitText) {
    this.rootView = rootView;
    this.digit0 = digits[0];
    this.digit1 = digits[1];
    this.digit2 = digits[2];
    this.digit3 = digits[3];
    this.digit4 = digits[4];
    this.digit5 = digits[5];
    this.hiddenDigitText = hiddenDigitText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitLayoutBinding bind(@NonNull View rootView) {
    // The order matters: the first six positions become digit0 to digit5 in turn, and position 6
    // becomes the hidden input.
    int[] ids = { R.id.digit0, R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.digit5,
        R.id.hiddenDigitText };
    EditText[] views = new EditText[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // A null result stops the loop at once, so the error names the first missing id and later
      // ids are not searched.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Copies positions 0 to 5 for the constructor; views[6], the hidden input, is passed
    // separately.
    EditText[] digits = new EditText[6];
    System.arraycopy(views, 0, digits, 0, 6);
    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new DigitLayoutBinding((FrameLayout) rootView, digits, views[6]);
  }
}
