/*
 * Analytics event made of a name, written as the JSON key "name" by Jackson, and a replaceable
 * property set that the AnalyticsEvent accessors return.
 */
package o;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.analytics.events.AnalyticsEvent;

public class NamedAnalyticsEvent implements AnalyticsEvent {
    @JsonProperty("name")
    public String eventName;
    public EventProperties properties;

    /**
     * Gives each event made this way its own new EventPropertyMap, so such events share no
     * property object.
     */
    public NamedAnalyticsEvent(String eventName) {
        this(eventName, new EventPropertyMap());
    }

    public NamedAnalyticsEvent(String eventName, EventPropertyMap properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    @Override
    public final EventProperties eventProperties() {
        return properties;
    }

    public void updateProperties(EventProperties properties) {
        this.properties = properties;
    }

    @Override
    public final String eventName() {
        return eventName;
    }

}
