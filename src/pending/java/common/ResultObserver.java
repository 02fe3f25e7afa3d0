package common;

public interface ResultObserver<T> {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(DisposableHandle disposable);

    void onSuccess(T t);
}
