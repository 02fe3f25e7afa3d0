/*
 * Builds the default fast-scroll handle and bubble for a FastScrollView host, laying out the
 * handle by the host's orientation field. Both create methods must run first, since the other
 * methods read the stored views.
 */
package o;

import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirero.watkins.R;

public final class DefaultFastScrollIndicator extends FastScrollIndicator {
  private View handle;
  private View bubble;

  @Override
  public final View createHandleView() {
    handle = new View(host.getContext());
    // Orientation 1 insets only the left and right by the padding dimension; any other value
    // insets only the top and bottom.
    int bottomPadding = host.orientation == 1 ? 0 : host.getContext().getResources().getDimensionPixelSize(R.dimen.fastscroll__handle_vertical_padding);
    int rightPadding = host.orientation == 1 ? host.getContext().getResources().getDimensionPixelSize(R.dimen.fastscroll__handle_vertical_padding) : 0;
    InsetDrawable handleShape = new InsetDrawable(ColorResolver.getDrawable(host.getContext(), R.drawable.fastscroll__default_handle), rightPadding, bottomPadding, rightPadding, bottomPadding);
    View handleView = handle;
    // setBackground needs API 16; older devices use setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= 16) {
      handleView.setBackground(handleShape);
    } else {
      handleView.setBackgroundDrawable(handleShape);
    }
    // Orientation 1 makes the view clickable-width wide and handle-length tall; other values swap
    // them.
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(host.getContext().getResources().getDimensionPixelSize(host.orientation == 1 ? R.dimen.fastscroll__handle_clickable_width : R.dimen.fastscroll__handle_length), host.getContext().getResources().getDimensionPixelSize(host.orientation == 1 ? R.dimen.fastscroll__handle_length : R.dimen.fastscroll__handle_clickable_width));
    handle.setLayoutParams(layoutParams);
    return handle;
  }

  @Override
  public final View createBubbleView(ViewGroup viewGroup) {
    bubble = LayoutInflater.from(host.getContext()).inflate(R.layout.fastscroll__default_bubble, viewGroup, false);
    return bubble;
  }

  @Override
  public final TextView getBubbleTextView() {
    // Assumes the bubble layout's root is a TextView; before createBubbleView has run, this
    // returns null.
    return (TextView) bubble;
  }

  @Override
  public final int computeBubbleOffset() {
    float size;
    int offset;
    // Half the handle's extent minus the bubble's on the axis: handle height 40 and bubble height
    // 60 give -40.
    if (host.orientation == 1) {
      size = (float) handle.getHeight() / 2;
      offset = bubble.getHeight();
    } else {
      size = (float) handle.getWidth() / 2;
      offset = bubble.getWidth();
    }
    return (int) (size - offset);
  }

  @Override
  protected final IndicatorBehavior createEndBehavior() {
    return new IndicatorBehaviors.Animated(new VisibilityAnimator.Builder(bubble).withShowAnimation().withHideAnimation().build());
  }

  @Override
  protected final IndicatorBehavior createStartBehavior() {
    // FastScrollIndicator skips a null start behavior, so only the end behavior runs.
    return null;
  }
}
