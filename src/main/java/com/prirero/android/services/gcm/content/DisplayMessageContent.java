package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/**
 * Payload for the "display_notification" type (a chat message): the message to show, the script a
 * tap runs, and the script that may handle the message in the app instead.
 */
public class DisplayMessageContent extends NotificationContent<DisplayMessageContent.MessageData> {

    public static class MessageData extends NotificationData {

        @JsonProperty("notification_id")
        String notificationId;

        @JsonProperty("message")
        MessageInfo message;

        @JsonProperty("notification_js")
        AppScriptInfo notificationJsInfo;

        @JsonProperty("handle_message_js")
        AppScriptInfo handleMessageJsInfo;

        public String getNotificationId() {
            return notificationId;
        }

        public MessageInfo getMessage() {
            return message;
        }

        public AppScriptInfo getNotificationJsInfo() {
            return notificationJsInfo;
        }

        public AppScriptInfo getHandleMessageJsInfo() {
            return handleMessageJsInfo;
        }

        @Override
        public String toString() {
            return "MessageData{" + "notificationId=" + notificationId + ", message=" + message + '}';
        }
    }
}
