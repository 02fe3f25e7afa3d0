/*
 * Interpolates between two Float animation values with FloatEvaluator, but snaps any result below
 * 0.1 to zero.
 */
package o;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

final class ClampingFloatEvaluator implements TypeEvaluator {
   private FloatEvaluator floatEvaluator;

   ClampingFloatEvaluator() {
      this.floatEvaluator = new FloatEvaluator();
   }

   @Override
   public final Object evaluate(final float fraction, final Object startValue, final Object endValue) {
      final float floatValue = this.floatEvaluator.evaluate(fraction, (Float)startValue, (Float)endValue);
      // For example, fraction 0.05 from 0 to 1 gives 0.05, which is returned as 0.0.
      return (floatValue < 0.1f) ? 0.0f : floatValue;
   }
}
