/*
 * Base type that Jackson reads notification payloads into, with the notification_type property
 * choosing the concrete subclass and unlisted or missing ids falling back to
 * UndefinedNotificationContent. Because the type id is visible, the same string also reaches
 * setNotificationTypePersistent, which stores the matching NotificationType. The data property is
 * parsed into the type D that each subclass fixes, and the event and person ids come from
 * TargetEventInfo.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.NotificationType;

/**
 * Fields and getters are hidden from Jackson, so no field is bound directly and values arrive only
 * through the setters.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonSubTypes({
        @JsonSubTypes.Type(value = EventRemovalContent.class, name = "event_removal"),
        @JsonSubTypes.Type(value = LiveAppScriptContent.class, name = "live_app_script"),
        @JsonSubTypes.Type(value = DisplayMessageContent.class, name = "display_notification"),
        @JsonSubTypes.Type(value = InAppNotificationContent.class, name = "in_app_notification")
})
@JsonTypeInfo(
        include = JsonTypeInfo.As.PROPERTY,
        use = JsonTypeInfo.Id.NAME,
        property = NotificationContent.NOTIFICATION_TYPE_PROPERTY_NAME,
        visible = true,
        defaultImpl = UndefinedNotificationContent.class
)
public class NotificationContent<D extends NotificationContent.NotificationData> extends TargetEventInfo {

    public static final String NOTIFICATION_TYPE_PROPERTY_NAME = "notification_type";

    NotificationType notificationType;

    D data;

    @JsonIgnore
    public NotificationType getNotificationType() {
        return notificationType;
    }

    // Receives the raw type id because visible = true; an unknown string becomes UNDEFINED through
    // fromValue rather than failing.
    @JsonProperty(NotificationContent.NOTIFICATION_TYPE_PROPERTY_NAME)
    void setNotificationTypePersistent(String notificationType) {
        this.notificationType = NotificationType.fromValue(notificationType);
    }

    public D getData() {
        return data;
    }

    @JsonProperty("data")
    void setData(D data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NotificationContent{" + "notificationType=" + notificationType + ", data=" + data + ", eventId=" +
                getEventId() + ", personId=" + getPersonId() + '}';
    }

    // Empty base for the data object; subclasses add the fields for their notification type.
    public static class NotificationData {

        @Override
        public String toString() {
            return "NotificationData{" + "}";
        }
    }
}
