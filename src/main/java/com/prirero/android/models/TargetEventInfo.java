package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The event (eid) and person (pid) a push message or a notification is meant for.
 */
public class TargetEventInfo {

    private String personId;
    private String eventId;

    public TargetEventInfo() {}

    public TargetEventInfo(String personId, String eventId) {
        this.personId = personId;
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    @JsonProperty("eid")
    void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPersonId() {
        return personId;
    }

    @JsonProperty("pid")
    void setPersonId(String personId) {
        this.personId = personId;
    }
}
