/*
 * Callback contract that receives one RxJava Disposable and returns nothing.
 */
package o;

public interface DisposableConsumer {
    void accept(io.reactivex.disposables.Disposable disposable);
}
