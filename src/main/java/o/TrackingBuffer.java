/*
 * An event that passes the fixed name export_contact_evt to its superclass constructor.
 */
package o;

public final class TrackingBuffer extends NamedEvent {
    public TrackingBuffer() {
        super("export_contact_evt");
    }
}
