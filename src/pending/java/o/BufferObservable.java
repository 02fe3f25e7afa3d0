/*
 * Collects every item of a source into one collection per subscriber and delivers it as a single
 * result, or as an Observable through toObservable. subscribeSingle asks bufferSupplier for a
 * fresh collection, then subscribes a BufferObserver that fills it and hands it downstream on
 * completion.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BufferObservable<T, U extends Collection<? super T>> extends SingleBase<U> implements ObservableConvertible<U> {
    private SubscribableSource<T> source;
    private Callable<U> bufferSupplier;
    
    public BufferObservable(final SubscribableSource<T> source, final int n) {
        this.source = source;
        // Functions.createArrayList makes each call return a new ArrayList with initial capacity
        // n, so n is a sizing hint, not a limit.
        this.bufferSupplier = (Callable<U>)Functions.createArrayList(n);
    }
    
    public BufferObservable(final SubscribableSource<T> source, final Callable<U> bufferSupplier) {
        this.source = source;
        this.bufferSupplier = bufferSupplier;
    }
    
    @Override
    public final void subscribeSingle(final SingleResultObserver<? super U> observer) {
        Collection collection;
        // If the supplier throws or returns null, the observer is failed and source is never
        // subscribed.
        try {
            collection = NullChecks.requireNonNull(this.bufferSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        }
        catch (Throwable t) {
            FatalErrors.throwIfFatal(t);
            EmptyDisposable.error(t, (SingleResultObserver<?>)observer);
            return;
        }
        this.source.subscribe(new BufferObserver<T, U>(observer, (U)collection));
    }
    
    @Override
    public final Observable<U> toObservable() {
        // The Observable form shares source and bufferSupplier, so both forms collect the same
        // way.
        return AssemblyHooks.onObservableAssembly(new CollectingObservable(this.source, this.bufferSupplier));
    }
    
    // Collects every element and emits the whole collection once the source completes.
    static final class BufferObserver<T, U extends Collection<? super T>> implements ValueObserver<T>, DisposableHandle
    {
        private DisposableHandle upstream;
        private SingleResultObserver<? super U> downstream;
        private U buffer;
        
        BufferObserver(final SingleResultObserver<? super U> downstream, final U buffer) {
            this.downstream = downstream;
            this.buffer = buffer;
        }
        
        @Override
        public final void onSubscribe(final DisposableHandle upstream) {
            // Accepts only the first upstream; DisposableHelper.validate refuses a repeated
            // onSubscribe.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }
        }
        
        @Override
        public final void dispose() {
            this.upstream.dispose();
        }
        
        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
        
        @Override
        public final void onNext(final T t) {
            // There is no capacity check: the collection grows with every item until a terminal
            // signal.
            this.buffer.add(t);
        }
        
        @Override
        public final void onError(final Throwable t) {
            // Dropping the buffer on error releases the partial collection.
            this.buffer = null;
            this.downstream.onError(t);
        }
        
        @Override
        public final void onComplete() {
            // The collection itself is handed over and the field cleared, so ownership passes
            // downstream; items 1, 2, 3 then completion give onSuccess([1, 2, 3]), and an empty
            // source gives an empty collection.
            final U buffer = this.buffer;
            this.buffer = null;
            this.downstream.onSuccess(buffer);
        }
    }
}
