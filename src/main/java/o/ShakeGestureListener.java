/*
 * Turns accelerometer events into a small phase machine and calls the callback when one motion
 * pattern completes. Each event is smoothed, then sorted into one of three gesture codes using the
 * z component and the overall magnitude, and timed from the last change of code. A code must hold
 * long enough before the phase moves: SHAKE_UP held 250 ms moves DOWN to UP, SHAKE_DOWN held 250
 * ms moves UP to DOWN and notifies, and NONE held one second forces DOWN.
 */
package o;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class ShakeGestureListener implements SensorEventListener {
   private static final int GESTURE_NONE = 0;
   private static final int GESTURE_SHAKE_UP = 1;
   private static final int GESTURE_SHAKE_DOWN = -1;
   private static final int PHASE_UP = 1;
   private static final int PHASE_DOWN = 0;
   private static final int PHASE_UNKNOWN = -1;

   private final ShakeGestureListener.Callback callback;
   private int phase = PHASE_UNKNOWN;
   private int gesture = GESTURE_NONE;
   /**
    * Nanosecond timestamp of the last gesture-code change. It starts at -1, so until the code
    * first changes, elapsed time is measured from -1.
    */
   private long stateChangeTime = -1L;
   /**
    * Filter state carried across events, one slot per axis, starting at zero.
    */
   private final float[] smoothed = new float[3];

   public ShakeGestureListener(ShakeGestureListener.Callback callback) {
      this.callback = callback;
   }

   @Override
   public final void onSensorChanged(SensorEvent event) {
      float[] values = event.values;
      float[] filtered = this.smoothed;

      // Low-pass filter on the raw accelerometer values.
      for (int i = 0; i < 3; ++i) {
         float previous = filtered[i];
         // Moves each axis 70% of the way toward the new reading, e.g. previous 0 and raw 10 give
         // 7.
         filtered[i] = previous + (values[i] - previous) * 0.7F;
      }

      int previousGesture = this.gesture;
      float magnitudeSquared = filtered[0] * filtered[0] + filtered[1] * filtered[1] + filtered[2] * filtered[2];
      // Reset first so a reading that matches neither z band stays NONE.
      this.gesture = GESTURE_NONE;
      if (filtered[2] > 7.8F && filtered[2] < 11.8F) {
         this.gesture = GESTURE_SHAKE_DOWN;
      }

      if (filtered[2] < -7.8F && filtered[2] > -11.8F) {
         this.gesture = GESTURE_SHAKE_UP;
      }

      // Only accept readings whose overall magnitude is between 7.8 and 11.8 (squared).
      if (magnitudeSquared < 60.840004F || magnitudeSquared > 139.24F) {
         this.gesture = GESTURE_NONE;
      }

      // The timer restarts only on a change of code, so elapsed measures how long the current code
      // has held.
      if (previousGesture != this.gesture) {
         this.stateChangeTime = event.timestamp;
      }

      long elapsed = event.timestamp - this.stateChangeTime;
      switch(this.gesture) {
         case GESTURE_SHAKE_DOWN:
            // 250000000 ns is 250 ms. This is the only path to the callback, and it needs
            // PHASE_UP, which in turn needs PHASE_DOWN. From PHASE_UNKNOWN only the NONE branch
            // can start that chain.
            if (elapsed > 250000000L && this.phase == PHASE_UP) {
               GestureTracker.onPhaseChanged();
               this.phase = PHASE_DOWN;
               this.callback.onGesture();
            }
            break;
         case GESTURE_NONE:
            // 1000000000 ns is one second. This also drops PHASE_UP back to DOWN without
            // notifying.
            if (elapsed > 1000000000L && this.phase != PHASE_DOWN) {
               GestureTracker.onPhaseChanged();
               this.phase = PHASE_DOWN;
            }
            break;
         case GESTURE_SHAKE_UP:
            if (elapsed > 250000000L && this.phase == PHASE_DOWN) {
               GestureTracker.onPhaseChanged();
               this.phase = PHASE_UP;
            }
            break;
         default:
      }
   }

   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   public interface Callback {
      void onGesture();
   }
}
