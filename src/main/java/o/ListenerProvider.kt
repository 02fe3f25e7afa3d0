/*
 * Declares a provider of a Listener with a single onEnd callback.
 */
package o

public interface ListenerProvider {
    public interface Listener {

        public fun onEnd()
    }

    public fun listener(): Listener
}
