/*
 * Passes on only those source items whose key, taken by keySelector, is newly added to a
 * collection. Each subscription calls collectionSupplier for its own collection and subscribes a
 * DistinctObserver to read_7. If the supplier throws, the error goes to the observer and the
 * source is not subscribed. DistinctObserver filters in onNext, or in IconCompatParcelizer(),
 * which draws items from AudioAttributesCompatParcelizer. It empties the collection on error, on
 * completion and in RemoteActionCompatParcelizer().
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class ObservableDistinct<T, K> extends findContextualValueDeserializer<T, T> {
    private findNamespace<? super T, K> keySelector;
    private Callable<? extends Collection<? super K>> collectionSupplier;

    public ObservableDistinct(hasAnySetter<T> source, findNamespace<? super T, K> keySelector, Callable<? extends Collection<? super K>> collectionSupplier) {
        super(source);
        this.keySelector = keySelector;
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    public final void subscribeActual(hasAnySetterAnnotation<? super T> observer) {
        Collection collection;
        // The supplier is called once per subscription, so subscribers never share the keys they
        // have seen.
        try {
            collection = findDefaultViews.RemoteActionCompatParcelizer(this.collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable th) {
            AudioAttributesImplApi26Parcelizer.read(th);
            EmptyDisposable.write(th, observer);
            return;
        }
        this.read_7.subscribe(new DistinctObserver<>(observer, this.keySelector, collection));
    }

    static final class DistinctObserver<T, K> extends getFactoryMethods<T, T> {
        private findNamespace<? super T, K> keySelector;
        private Collection<? super K> collection;

        DistinctObserver(hasAnySetterAnnotation<? super T> observer, findNamespace<? super T, K> keySelector, Collection<? super K> collection) {
            super(observer);
            this.keySelector = keySelector;
            this.collection = collection;
        }

        @Override
        public final void onNext(T t) {
            // Once IconCompatParcelizer is set by a terminal signal, later items are dropped.
            if (!this.IconCompatParcelizer) {
                // When read is nonzero, the key is not checked here, and null is sent downstream
                // in place of the item.
                if (this.read == 0) {
                    try {
                        Object key = findDefaultViews.RemoteActionCompatParcelizer(this.keySelector.apply(t), "The keySelector returned a null key");
                        // Example: with a HashSet and keys a, b, a, the third add returns false,
                        // so that item is skipped. A list would accept every key and let every
                        // item through.
                        if (!this.collection.add((K) key)) {
                            return;
                        }
                    } catch (Throwable th) {
                        // A throwing keySelector is passed to read(Throwable), and the item is not
                        // forwarded.
                        read(th);
                        return;
                    }
                } else {
                    this.RemoteActionCompatParcelizer.onNext(null);
                    return;
                }
                this.RemoteActionCompatParcelizer.onNext(t);
            }
        }

        @Override
        public final void onError(Throwable th) {
            // A second error is not sent downstream; it is handed to booleanValue.read.
            if (this.IconCompatParcelizer) {
                booleanValue.read(th);
                return;
            }
            this.IconCompatParcelizer = true;
            this.collection.clear();
            this.RemoteActionCompatParcelizer.onError(th);
        }

        @Override
        public final void onComplete() {
            // Only the first terminal signal reaches downstream, because the flag blocks later
            // onNext, onError and onComplete calls.
            if (!this.IconCompatParcelizer) {
                this.IconCompatParcelizer = true;
                this.collection.clear();
                this.RemoteActionCompatParcelizer.onComplete();
            }
        }

        @Override
        public final int read(int i) {
            return RemoteActionCompatParcelizer(i);
        }

        @Override
        public final T IconCompatParcelizer() throws Exception {
            // Loops past repeated keys. For queued items with keys 1, 1, 2, the first call returns
            // the first key-1 item and the next call returns the key-2 item. A null from the queue
            // is returned as is.
            while (true) {
                Object item = this.AudioAttributesCompatParcelizer.IconCompatParcelizer();
                if (item == null) {
                    return (T) item;
                }
                if (this.collection.add(findDefaultViews.RemoteActionCompatParcelizer(this.keySelector.apply((T) item), "The keySelector returned a null key"))) {
                    return (T) item;
                }
            }
        }

        @Override
        public final void RemoteActionCompatParcelizer() {
            // Empties the seen keys before running the inherited RemoteActionCompatParcelizer().
            this.collection.clear();
            super.RemoteActionCompatParcelizer();
        }
    }
}
