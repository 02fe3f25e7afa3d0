package com.prirero.android.services.gcm.content;

/**
 * Payload of a missing or unknown notification_type (NotificationContent's defaultImpl).
 */
public class UndefinedNotificationContent extends NotificationContent<NotificationContent.NotificationData> {
}
