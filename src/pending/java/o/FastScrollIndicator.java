package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Provides the handle and bubble views of a fast scroller, together with the behaviors
 * that are started and stopped for them.
 */

public abstract class FastScrollIndicator {

  /**
   * Subclasses read context and orientation from this, so it must be set before their create
   * methods run.
   */
  public FastScrollView host;

  /**
   * Each behavior is created on first use and then reused. A null from a factory means no
   * behavior, and that factory is asked again on every later call.
   */
  private IndicatorBehavior startCache;
  private IndicatorBehavior endCache;

  /**
   * Creates the handle view.
   *
   * @return The handle view.
   */
  public abstract View createHandleView();

  /**
   * Creates the bubble view for the given parent.
   *
   * @return The bubble view.
   */
  public abstract View createBubbleView(ViewGroup parent);

  /**
   * Returns the text view of the bubble.
   *
   * @return The bubble TextView.
   */
  public abstract TextView getBubbleTextView();

  public abstract int computeBubbleOffset();

  // Lazily creates both behaviors and starts the ones that exist.
  public final void startBehaviors() {
    if (startCache == null) {
      startCache = createStartBehavior();
    }
    final IndicatorBehavior start = startCache;
    if (start != null) {
      if (start == null) {
        startCache = createStartBehavior();
      }
      startCache.start();
    }

    // The end behavior is handled even when there is no start behavior.
    if (endCache == null) {
      endCache = createEndBehavior();
    }
    final IndicatorBehavior end = endCache;
    if (end != null) {
      if (end == null) {
        endCache = createEndBehavior();
      }
      end.getClass();
      endCache.start();
    }
  }

  // Lazily creates both behaviors and stops the ones that exist.
  public final void stopBehaviors() {
    if (startCache == null) {
      startCache = createStartBehavior();
    }
    final IndicatorBehavior start = startCache;
    if (start != null) {
      if (start == null) {
        startCache = createStartBehavior();
      }
      startCache.stop();
    }
    if (endCache == null) {
      endCache = createEndBehavior();
    }
    final IndicatorBehavior end = endCache;
    if (end != null) {
      if (end == null) {
        endCache = createEndBehavior();
      }
      endCache.stop();
    }
  }

  /**
   * This only makes sure both behaviors exist; nothing is started or stopped here.
   */
  public final void onScrollStart() {
    if (startCache == null) {
      startCache = createStartBehavior();
    }
    final IndicatorBehavior start = startCache;
    if (start != null) {
      if (start == null) {
        startCache = createStartBehavior();
      }
    }
    if (endCache == null) {
      endCache = createEndBehavior();
    }
    final IndicatorBehavior end = endCache;
    if (end != null) {
      if (end == null) {
        endCache = createEndBehavior();
      }
    }
  }

  /**
   * Like onScrollStart, this creates missing behaviors without stopping anything.
   */
  public final void onScrollStop() {
    if (startCache == null) {
      startCache = createStartBehavior();
    }
    final IndicatorBehavior start = startCache;
    if (start != null) {
      if (start == null) {
        startCache = createStartBehavior();
      }
    }
    if (endCache == null) {
      endCache = createEndBehavior();
    }
    final IndicatorBehavior end = endCache;
    if (end != null) {
      if (end == null) {
        endCache = createEndBehavior();
      }
    }
  }

  /**
   * May return null for no start behavior; every caller skips a null behavior.
   */
  protected abstract IndicatorBehavior createStartBehavior();

  protected abstract IndicatorBehavior createEndBehavior();
}
