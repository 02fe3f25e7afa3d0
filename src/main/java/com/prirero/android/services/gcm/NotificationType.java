/*
 * Maps the notification_type strings of incoming notifications onto constants, with UNDEFINED as
 * the fallback for any string not listed.
 */
package com.prirero.android.services.gcm;

import java.util.Objects;

public enum NotificationType {
    EVEN_REMOVAL("event_removal"),
    LIVE_APP_SCRIPT("live_app_script"),
    DISPLAY_NOTIFICATION("display_notification"),
    IN_APP_NOTIFICATION("in_app_notification"),
    /**
     * UNDEFINED holds null, so fromValue also returns it for a null input, because Objects.equals
     * matches null to null.
     */
    UNDEFINED(null);

    private final String value;

    NotificationType(String value) {
        this.value = value;
    }

    public static NotificationType fromValue(String value) {

        for (NotificationType notificationType : NotificationType.values()) {
            if (Objects.equals(notificationType.value, value)) {
                return notificationType;
            }
        }

        return UNDEFINED;
    }

}
