/*
 * Factory methods that build a ParallelSourceOperator over a source. Parallelism defaults to the
 * processor count and prefetch to BufferUtils.bufferSize(). Each overload validates its arguments
 * before delegating to the three-argument form, which returns whatever Plugins.onAssembly yields.
 */
package o;

public abstract class ParallelFlow<T> {

	public static <T> ParallelFlow<T> of(Source<? extends T> source) {
        // One rail per available processor, for example 8 on an eight-core device.
        int parallelism = Runtime.getRuntime().availableProcessors();
        int prefetch = BufferUtils.bufferSize();

        // These checks run here and again inside the three-argument overload.
        ArgumentChecker.requireNonNull(source, "source");
        ArgumentChecker.requirePositive(parallelism, "parallelism");
        ArgumentChecker.requirePositive(prefetch, "prefetch");

        return of(source, parallelism, prefetch);
    }

    public static <T> ParallelFlow<T> of(Source<? extends T> source,
                                        int parallelism) {
        int prefetch = BufferUtils.bufferSize();

        ArgumentChecker.requireNonNull(source, "source");
        ArgumentChecker.requirePositive(parallelism, "parallelism");
        ArgumentChecker.requirePositive(prefetch, "prefetch");

         return of(source, parallelism, prefetch);
    }

    public static <T> ParallelFlow<T> of(Source<? extends T> source,
                                        int parallelism, int prefetch) {

         ArgumentChecker.requireNonNull(source, "source");
         ArgumentChecker.requirePositive(parallelism, "parallelism");
         ArgumentChecker.requirePositive(prefetch, "prefetch");

         // The result of Plugins.onAssembly is returned rather than the operator itself.
         return Plugins.onAssembly(new ParallelSourceOperator<T>(source, parallelism, prefetch));
    }
}
