package o;

/** RxJava's consumer of emitted values under the name the RxJava copies and {@link TokenConsumer} use. */
public interface isOutputAsCData<T> extends io.reactivex.functions.Consumer<T> {
}
