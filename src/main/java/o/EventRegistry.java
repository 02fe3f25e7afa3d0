package o;

import java.util.concurrent.Executor;

/**
 * Allows to register event handlers.
 */
public interface EventRegistry {
    /**
     * Adds event listener.
     *
     * @param eventClass Type of the event.
     * @param eventHandler Handler to be called when the event is emitted.
     * @param <T> Type of the event.
     */
    <T> void register(Class<T> eventClass, com.google.firebase.events.EventHandler<? super T> eventHandler);

    /**
     * Adds event listener to be executed on a specified executor.
     *
     * @param eventClass Type of the event.
     * @param executor Executor, which will run the event handler.
     * @param eventHandler Handler to be called when the event is emitted.
     * @param <T> Type of the event.
     */
    <T> void register(Class<T> eventClass, Executor executor,
                      com.google.firebase.events.EventHandler<? super T> eventHandler);
}
