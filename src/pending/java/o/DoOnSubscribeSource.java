/*
 * Wraps an upstream single-value source so a callback sees each subscription's disposable before
 * the downstream observer does. If the callback throws, upstream is disposed and the downstream
 * gets onError in place of onSubscribe. After that, a late success from upstream is dropped and a
 * late error goes to the plugin error hook. Each subscriber gets its own observer, so the done
 * flag is per subscription.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class DoOnSubscribeSource<T> extends AbstractSource<T> {

    private UpstreamSource<T> source;

    private Consumer<? super Disposable> onSubscribe;

    public DoOnSubscribeSource(UpstreamSource<T> source, Consumer<? super Disposable> onSubscribe) {
        this.source = source;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public final void subscribeActual(SourceObserver<? super T> downstream) {
        this.source.subscribe(new DoOnSubscribeObserver<T>(downstream, this.onSubscribe));
    }

    static final class DoOnSubscribeObserver<T> implements SourceObserver<T> {

        private boolean done;

        private SourceObserver<? super T> downstream;

        private Consumer<? super Disposable> onSubscribe;

        DoOnSubscribeObserver(SourceObserver<? super T> downstream, Consumer<? super Disposable> onSubscribe) {
            this.downstream = downstream;
            this.onSubscribe = onSubscribe;
        }

        @Override
        public final void onSubscribe(Disposable id) {
            // The callback runs before downstream.onSubscribe, so it can act on the disposable
            // first.
            try {
                this.onSubscribe.accept(id);
            } catch (Throwable throwable) {
                ErrorHandler.report(throwable);
                // done is set before dispose so that any signal upstream still emits is ignored
                // rather than forwarded.
                this.done = true;
                id.dispose();
                EmptyDisposable.error(throwable, this.downstream);
                return;
            }

            this.downstream.onSubscribe(id);
        }

        @Override
        public final void onSuccess(T value) {
            if (this.done) {
                return;
            }

            this.downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            // The downstream already received an error from the failed callback, so a second error
            // goes to PluginErrors instead of reaching it.
            if (this.done) {
                PluginErrors.report(e);
                return;
            }

            this.downstream.onError(e);
        }
    }


}
