/*
 * Emits one Boolean telling whether any upstream item satisfies a predicate. Each subscription
 * wraps the downstream observer in an AnyObserver subscribed to the source. The first match
 * disposes upstream and emits true, then completes. Upstream completion without a match emits
 * false. The done flag guards all of this: once set, later items are dropped, completion is
 * ignored and errors go to UndeliverableErrors.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleAny<T> extends SourceOperator<T, Boolean> {
   private ItemPredicate<? super T> predicate;

   public SingleAny(final Source<T> source, final ItemPredicate<? super T> predicate) {
      super(source);
      this.predicate = predicate;
   }

   @Override
   public final void subscribeActual(final Observer<? super Boolean> observer) {
      this.source.subscribe(new AnyObserver<T>(observer, this.predicate));
   }

   final static class AnyObserver<T> implements Observer<T>, Disposable
   {
      private Disposable upstream;
      private boolean done;
      private Observer<? super Boolean> downstream;
      private ItemPredicate<? super T> predicate;

      AnyObserver(final Observer<? super Boolean> downstream, final ItemPredicate<? super T> predicate) {
         this.downstream = downstream;
         this.predicate = predicate;
      }

      @Override
      public final void onSubscribe(final Disposable upstream) {
         // validate refuses a second Disposable when one is already held, so downstream receives
         // onSubscribe only once.
         if (DisposableHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            this.downstream.onSubscribe(this);
         }
      }

      @Override
      public final void onNext(final T t) {
         if (this.done) {
            return;
         }
         boolean matched;
         try {
            matched = this.predicate.test(t);
         }
         catch (Throwable ex) {
            // A throwing predicate is reported, upstream is cancelled, and onError then sets done
            // and forwards the error, so no false follows.
            ErrorReporter.report(ex);
            this.upstream.dispose();
            this.onError(ex);
            return;
         }
         if (matched) {
            // done is set before disposing and emitting, so any onNext or onComplete arriving
            // during or after disposal cannot produce a second result.
            this.done = true;
            this.upstream.dispose();
            this.downstream.onNext(Boolean.TRUE);
            this.downstream.onComplete();
         }
      }

      @Override
      public final void onError(final Throwable ex) {
         if (this.done) {
            UndeliverableErrors.report(ex);
            return;
         }
         this.done = true;
         this.downstream.onError(ex);
      }

      @Override
      public final void onComplete() {
         // This is reached only when nothing matched; for example, source 1, 3, 5 with an
         // even-number predicate ends here and emits false.
         if (!this.done) {
            this.done = true;
            this.downstream.onNext(Boolean.FALSE);
            this.downstream.onComplete();
         }
      }

      /**
       * Cancelling from downstream acts on the Disposable received in onSubscribe.
       */
      @Override
      public final void dispose() {
         this.upstream.dispose();
      }

      @Override
      public final boolean isDisposed() {
         return this.upstream.isDisposed();
      }
   }
}
