/*
 * Push notification of an unrecognised type, which only logs the text of its data bundle.
 */
package o

import android.os.Bundle

class UnknownNotification : PushNotification {
  private val notification: String

  /**
   * The bundle is turned into a string once, here, and only that string is kept for handle to log.
   */
  constructor(bundle: Bundle) : this(bundle, bundle.toString())

  private constructor(notificationBundle: Bundle, notification: String) {
    this.notification = notification
  }

  public override fun handle() {
    AppLog.log(
      "Unknown notification type. GCM data: $notification"
    )
  }
}
