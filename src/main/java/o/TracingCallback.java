/*
 * Empty interface, declaring no methods for implementers.
 */
package o;

public interface TracingCallback {
}
