/*
 * Runs a consumer on each success value before forwarding the value unchanged; subscription and
 * error signals pass straight through. If the consumer throws, the failure is reported and sent
 * downstream as onError in place of the success, so the subscriber still gets exactly one terminal
 * signal.
 */
package o;

public final class ValueMappingSource<T> extends AbstractSource<T> {

    private UpstreamSource<T> source;
    final Consumer<? super T> consumer;

    public ValueMappingSource(UpstreamSource<T> source, Consumer<? super T> consumer) {
        this.source = source;
        this.consumer = consumer;
    }

    @Override
    public final void subscribeActual(SourceObserver<? super T> downstream) {
        this.source.subscribe(new MapValueObserver(downstream));
    }

    final class MapValueObserver implements SourceObserver<T> {

        private ValueMappingSource outer = ValueMappingSource.this;

        private SourceObserver<? super T> downstream;

        MapValueObserver(SourceObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable id) {
            this.downstream.onSubscribe(id);
        }

        @Override
        public final void onSuccess(T value) {
            try {
                this.outer.consumer.accept(value);
            } catch (Throwable throwable) {
                ErrorHandler.report(throwable);
                // The return skips onSuccess, so a value whose consumer failed is never delivered.
                downstream.onError(throwable);
                return;
            }

            this.downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }

}
