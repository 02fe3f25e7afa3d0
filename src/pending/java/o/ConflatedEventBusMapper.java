/*
 * Subclass of TypedBase whose no-argument constructor always passes the same fixed tag to the
 * superclass.
 */
package o;

public final class ConflatedEventBusMapper extends TypedBase {
    public ConflatedEventBusMapper() {
        super("minf");
    }
}
