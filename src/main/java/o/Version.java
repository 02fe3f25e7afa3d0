/*
 * Declares a single no-argument callback, onDelayFinished, for implementers to receive.
 */
package o;

public interface Version {

    void onDelayFinished();
}
