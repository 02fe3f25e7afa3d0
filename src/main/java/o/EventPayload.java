package o;

/**
 * A generic event consisting of a type and a payload.
 */
public final class EventPayload<T> {


    /**
     * The event payload.
     */
    public T payload;

    /**
     * The type of the event.
     */
    public Class<T> type;

    @Override
    public final String toString() {
        // Either field may be null; String.format prints "null" for it.
        return String.format("Event{type: %s, payload: %s}", type, payload);
    }
}
