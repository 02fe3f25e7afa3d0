/*
 * Hands out a container factory, an accumulator of T into A, and a finisher from A to R.
 */
package o;

public interface TransitionProvider<T, A, R> {
    Accumulator<A, T> accumulator();

    ContainerFactory<A> supplier();

    Finisher<A, R> finisher();
}
