/*
 * Eager concat-map operator: for each downstream subscriber it subscribes a new reactive-library
 * ConcatMapEagerDelayErrorSubscriber to the source. The mapper turns each item into an inner
 * publisher, up to maxConcurrency inners run at once, and their items reach the downstream in
 * source order; errorMode decides when errors are delivered.
 */
package o;

import io.reactivex.internal.operators.flowable.FlowableConcatMapEager;
import io.reactivex.internal.util.ErrorMode;

public final class constructSpecializedType<T, R> extends findSerializationKeyType<R> {

    private addBeanDeserializerModifier<T> source;
    private findNamespace<? super T, ? extends addBeanDeserializerModifier<? extends R>> mapper;
    private int prefetch;
    private int maxConcurrency;
    private ErrorMode errorMode;

    public constructSpecializedType(addBeanDeserializerModifier<T> publisher, findNamespace<? super T, 
            ? extends addBeanDeserializerModifier<? extends R>> function, int i, int j, ErrorMode mode)
    {
        source = publisher;
        mapper = function;
        prefetch = i;
        maxConcurrency = j;
        errorMode = mode;
    }

    @Override
    public final void subscribeActual(addDeserializers<? super R> s)
    {
        // The library constructor takes maxConcurrency before prefetch, so these two appear in the
        // reverse order of this class's own constructor parameters (i, j).
        source.subscribe(new FlowableConcatMapEager.ConcatMapEagerDelayErrorSubscriber<>(s, mapper, maxConcurrency, prefetch, errorMode));
    }
}
