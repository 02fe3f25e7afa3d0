/*
 * Event carrying only the fixed name "read_notification_evt", passed up to NamedEvent.
 */
package o;

public final class ReadNotificationEvent extends NamedEvent {
    public ReadNotificationEvent() {
        super("read_notification_evt");
    }
}
