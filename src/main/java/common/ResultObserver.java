package common;

/**
 * Observer for one success value, completion, or error, plus a disposable handle.
 */
public interface ResultObserver<T> {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(io.reactivex.disposables.Disposable disposable);

    void onSuccess(T t);
}
