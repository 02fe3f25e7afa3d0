package common;

/**
 * Push contract for producers: values through onNext, then completion or an error.
 */
public interface ValueEmitter<T> {
    void onNext(T t);

    void onComplete();

    void onError(Throwable th);
}
