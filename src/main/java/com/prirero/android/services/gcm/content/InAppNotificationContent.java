/*
 * Defines the payload of an in-app notification: Jackson fills the name and the untyped data from
 * their JSON keys, and toString prints both.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Payload for the "in_app_notification" type: the name of the in-app notification and its data.
 */
public class InAppNotificationContent extends NotificationContent<InAppNotificationContent.InAppNotificationData> {

    public static class InAppNotificationData extends NotificationData {

        @JsonProperty("notification_name")
        String notificationName;

        /**
         * Typed as Object, so Jackson keeps the JSON under this key as maps, lists or plain
         * values.
         */
        @JsonProperty("notification_data")
        Object notificationData;

        public String getNotificationName() {
            return notificationName;
        }

        public Object getNotificationData() {
            return notificationData;
        }

        @Override
        public String toString() {
            return "InAppNotificationData{" + "notificationName=" + notificationName + ", notificationData=" + notificationData + '}';
        }
    }
}
