/*
 * Thin view subclass that adds no behaviour of its own, with both constructors passing straight
 * through to BaseView.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public final class LegacyView extends BaseView {
  public LegacyView(Context context) {
    // Delegates with null attributes.
    this(context, null);
  }

  public LegacyView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
