/*
 * Tracked event identified by its name alone: each instance gets a fresh EventExtra when it is
 * constructed, and equality and hash code both use only the name, so two events with equal names
 * compare equal whatever is attached to them.
 */
package o;

import java.util.Objects;

public class NamedEvent extends TrackedEvent {
    /**
     * Build NamedEvent for the given event name.
     *
     * @param eventName Name of the event
     */
    public NamedEvent(String eventName) {
        super(eventName);

        super.attach(new EventExtra());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NamedEvent)) {
            return false;
        }

        NamedEvent oEvent = (NamedEvent) obj;

        return Objects.equals(this.eventName, oEvent.eventName);
    }

    @Override
    public int hashCode() {
        return this.eventName.hashCode();
    }
}
