package o

import android.content.Context
import kotlin.jvm.JvmStatic

object InfoTrackerFactory {

  init {
    // Touches the tracker's companion so that it is initialized first.
    InfoTracker
  }

  /**
   * Returns whatever the decorator yields, not necessarily the bare InfoTrackerImpl.
   */
  @JvmStatic
  fun create(context: Context): InfoTracker {
    val source = DefaultTrackerSource.instance as TrackerSource
    val backend = InfoTracker.getBackend(context)
    val tracker = InfoTrackerImpl(source, backend)
    return InfoTracker.decorator.decorate(tracker)
  }
}
