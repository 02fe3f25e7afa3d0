/*
 * Declares three boolean tests, each taking one RxJava Disposable to examine.
 */
package o;

public interface DisposableFilter {
    boolean check(io.reactivex.disposables.Disposable disposable);

    boolean shouldRetain(io.reactivex.disposables.Disposable disposable);

    boolean shouldSkip(io.reactivex.disposables.Disposable disposable);
}
