package o;

/**
 * Three separate yes/no tests, each applied to one disposable handle.
 */
public interface DisposableFilter {
    boolean check(DisposableHandle disposable);

    boolean shouldRetain(DisposableHandle disposable);

    boolean shouldSkip(DisposableHandle disposable);
}
