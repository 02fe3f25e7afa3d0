/*
 * Marker interface adding nothing to Dispatcher.Callback; it only gives that type a new name.
 */
package app;

public interface DispatcherCallback extends Dispatcher.Callback {}
