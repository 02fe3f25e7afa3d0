/*
 * Base push notification that keeps the typed NotificationContent given when a subclass constructs
 * it.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent

abstract class NotificationHolder<D : NotificationContent.NotificationData>
protected constructor(val notificationContent: NotificationContent<D>) : PushNotification()
