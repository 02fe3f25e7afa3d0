/*
 * Passes subscription and success signals straight through and runs a consumer on each error
 * before forwarding it. The consumer cannot replace the error. If it returns normally, the
 * original error goes downstream. If it throws, its failure is reported and both errors are
 * bundled into one CompositeException, so the downstream still gets exactly one error.
 */
package o;

import io.reactivex.exceptions.CompositeException;

public final class ErrorMappingSource<T> extends AbstractSource<T> {

    private UpstreamSource<T> source;
    final Consumer<? super Throwable> errorMapper;

    public ErrorMappingSource(UpstreamSource<T> source, Consumer<? super Throwable> errorMapper) {
        this.source = source;
        this.errorMapper = errorMapper;
    }

    @Override
    public final void subscribeActual(SourceObserver<? super T> downstream) {
        source.subscribe(new MapErrorObserver(downstream));
    }

    final class MapErrorObserver implements SourceObserver<T> {
        private ErrorMappingSource outer = ErrorMappingSource.this;

        private final SourceObserver<? super T> downstream;

        MapErrorObserver(SourceObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable id) {
            downstream.onSubscribe(id);
        }

        @Override
        public final void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {

            Throwable throwable = e;

            try {
                this.outer.errorMapper.accept(e);
            } catch (Throwable mapperError) {
                ErrorHandler.report(mapperError);
                // The original error comes first in the composite and the consumer's failure
                // second.
                throwable = new CompositeException(new Throwable[]{e, mapperError});
            }

            this.downstream.onError(throwable);
        }
    }

}
