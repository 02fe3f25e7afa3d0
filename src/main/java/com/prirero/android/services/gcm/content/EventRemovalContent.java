/*
 * Jackson-bound payload of an event_removal notification, whose data object carries one
 * MessageInfo read from the JSON "message" key.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EventRemovalContent extends NotificationContent<EventRemovalContent.EventRemovalData> {

    public static class EventRemovalData extends NotificationData {

        MessageInfo postRemovalMessage;

        public MessageInfo getPostRemovalMessage() {
            return postRemovalMessage;
        }

        /**
         * Maps the JSON key "message" onto this field; without the annotation the property name
         * would come from the method name instead.
         */
        @JsonProperty("message")
        void setPostRemovalMessage(MessageInfo postRemovalMessage) {
            this.postRemovalMessage = postRemovalMessage;
        }

        @Override
        public String toString() {
            return "EventRemovalData{" + "postRemovalMessage=" + postRemovalMessage + '}';
        }
    }

}
