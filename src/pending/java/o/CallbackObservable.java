/*
 * Wraps an upstream source so that side-effect callbacks run as items, errors and completion pass
 * through to the subscriber. subscribeActual picks one of two nearly identical inner subscribers:
 * a conditional one when the downstream supports tryOnNext, otherwise a plain one. Each subscriber
 * runs its callback before forwarding the matching signal downstream. The inherited done flag
 * blocks signals after termination, and onAfterTerminate runs after the terminal signal has been
 * forwarded. When fused, items are pulled through poll instead, which runs the same callbacks on
 * the pulling thread.
 */
package o;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

public final class CallbackObservable<T> extends BaseObservable<T, T> {
    private ValueConsumer<? super T> onNextConsumer;
    private ValueConsumer<? super Throwable> onErrorConsumer;
    private ThrowingAction onCompleteAction;
    private ThrowingAction onAfterTerminate;

    public CallbackObservable(StreamSource<T> upstream, ValueConsumer<? super T> onNext, ValueConsumer<? super Throwable> onError, ThrowingAction onComplete, ThrowingAction afterTerminate) {
        super(upstream);
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onAfterTerminate = afterTerminate;
    }

    @Override
    public final void subscribeActual(StreamSubscriber<? super T> subscriber) {
        // Keeping the conditional type lets the downstream's tryOnNext answer flow back upstream
        // through this operator.
        if((subscriber instanceof ConditionalStreamSubscriber)) {
            this.source.subscribe(new CallbackConditionalSubscriber<T>((ConditionalStreamSubscriber<? super T>) subscriber, this.onNextConsumer, this.onErrorConsumer, this.onCompleteAction, this.onAfterTerminate));
        }
        else {
            this.source.subscribe(new CallbackSubscriber<T>(subscriber, this.onNextConsumer, this.onErrorConsumer, this.onCompleteAction, this.onAfterTerminate));
        }
    }

    /**
     * Variant for downstreams that accept tryOnNext; it returns the downstream's answer so the
     * upstream can tell whether an item was taken.
     */
    static final class CallbackConditionalSubscriber<T> extends BaseConditionalFusionSubscriber<T, T> {
        private ValueConsumer<? super T> onNextConsumer;
        private ValueConsumer<? super Throwable> onErrorConsumer;
        private ThrowingAction onCompleteAction;
        private ThrowingAction onAfterTerminate;

        CallbackConditionalSubscriber(ConditionalStreamSubscriber<? super T> downstream, ValueConsumer<? super T> onNext, ValueConsumer<? super Throwable> onError, ThrowingAction onComplete, ThrowingAction afterTerminate) {
            super(downstream);
            this.onNextConsumer = onNext;
            this.onErrorConsumer = onError;
            this.onCompleteAction = onComplete;
            this.onAfterTerminate = afterTerminate;
        }

        @Override
        public final void onNext(T value) {
            // Drops items that arrive after a terminal signal or after a callback failure has
            // ended the stream.
            if(this.done) {
                return;
            }

            // In a fused mode no value is passed here. A null onNext tells the downstream to pull
            // items through poll, where the callback then runs.
            if(this.sourceMode != 0) {
                this.downstream.onNext(null);
                return;
            }

            // The user callback runs before forwarding. If it throws, the exception goes to fail
            // and the item is not sent downstream.
            try {
                this.onNextConsumer.accept(value);
            }
            catch(Throwable ex) {
                this.fail(ex);
                return;
            }

            this.downstream.onNext(value);
        }

        @Override
        public final boolean tryOnNext(T value) {
            // Returns false when already done or when the callback throws, so the item counts as
            // not consumed; otherwise it returns the downstream's own answer.
            boolean rejected = false;
            if(this.done) {
                return rejected;
            }

            try {
                this.onNextConsumer.accept(value);
            }
            catch(Throwable ex) {
                this.fail(ex);
                return rejected;
            }

            return this.downstream.tryOnNext(value);
        }

        @Override
        public final void onError(Throwable error) {
            boolean forwardOriginal;
            // An error arriving after termination cannot go downstream any more, so it is routed
            // to the global error hook.
            if(this.done) {
                ErrorHooks.onError(error);
                return;
            }

            // done is set before the callback runs, so signals that re-enter from inside the
            // callback are treated as late.
            this.done = true;
            try {
                this.onErrorConsumer.accept(error);
                forwardOriginal = true;
            }
            catch(Throwable ex) {
                // If the error callback throws, both errors go downstream together as one
                // CompositeException and the original is not sent on its own.
                FatalErrors.throwIfFatal(ex);
                this.downstream.onError(new CompositeException(new Throwable[]{error, ex}));
                forwardOriginal = false;
            }

            if(forwardOriginal) {
                this.downstream.onError(error);
            }

            // Runs only after the downstream has seen the error. A failure here can no longer be
            // delivered downstream, so it goes to the hook.
            try {
                this.onAfterTerminate.run();
            }
            catch(Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                ErrorHooks.onError(ex);
            }

        }

        @Override
        public final void onComplete() {
            if(this.done) {
                return;
            }

            try {
                // The completion callback runs before done is set, so if it throws, fail can still
                // deliver an error in place of completion.
                this.onCompleteAction.run();
            }
            catch(Throwable ex) {
                this.fail(ex);
                return;
            }

            this.done = true;
            this.downstream.onComplete();
            try {
                this.onAfterTerminate.run();
            }
            catch(Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                ErrorHooks.onError(ex);
            }

        }

        @Override
        public final int requestFusion(int mode) {
            // Negotiates fusion with the upstream queue but refuses modes that cross a thread
            // boundary, so the callbacks are not moved to another thread.
            return this.transitiveBoundaryFusion(mode);
        }

        @Override
        public final T poll() throws Exception {
            Object value;
            try {
                // A failure while polling the upstream queue first goes to the error callback.
                // Then the result of the ExceptionHelper call is thrown, or, if the callback also
                // throws, both exceptions are thrown as one CompositeException.
                value = this.queue.poll();
            }
            catch(Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                try {
                    this.onErrorConsumer.accept(ex);
                }
                catch(Throwable inner) {
                    throw new CompositeException(new Throwable[]{ex, inner});
                }

                throw ExceptionHelper.IconCompatParcelizer(ex);
            }

            // Each polled item runs the onNext callback on the pulling thread and then the
            // after-terminate action. If the callback throws, the error callback runs, and the
            // finally block still runs the after-terminate action before the exception leaves.
            if(value != null) {
                try {
                    this.onNextConsumer.accept((T) value);
                }
                catch(Throwable ex) {
                    try {
                        FatalErrors.throwIfFatal(ex);
                        try {
                            this.onErrorConsumer.accept(ex);
                        }
                        catch(Throwable inner) {
                            throw new CompositeException(ex, inner);
                        }

                        throw ExceptionHelper.IconCompatParcelizer(ex);
                    }
                    finally {
                        this.onAfterTerminate.run();
                    }
                }

                this.onAfterTerminate.run();
            }
            // in synchronous mode an empty poll means the source has completed
            else if(this.sourceMode == 1) {
                // The upstream does not call onComplete in synchronous fusion, so the completion
                // callbacks run here. In async mode a null only means no item is ready yet.
                this.onCompleteAction.run();
                this.onAfterTerminate.run();
            }

            return (T) value;
        }
    }

    /**
     * Same callback sequence as the conditional variant, for downstreams that only accept onNext;
     * it offers no tryOnNext path.
     */
    static final class CallbackSubscriber<T> extends BaseFusionSubscriber<T, T> {
        private ValueConsumer<? super T> onNextConsumer;
        private ValueConsumer<? super Throwable> onErrorConsumer;
        private ThrowingAction onCompleteAction;
        private ThrowingAction onAfterTerminate;

        CallbackSubscriber(StreamSubscriber<? super T> downstream, ValueConsumer<? super T> onNext, ValueConsumer<? super Throwable> onError, ThrowingAction onComplete, ThrowingAction afterTerminate) {
            super(downstream);
            this.onNextConsumer = onNext;
            this.onErrorConsumer = onError;
            this.onCompleteAction = onComplete;
            this.onAfterTerminate = afterTerminate;
        }

        @Override
        public final void onNext(T value) {
            if(this.done) {
                return;
            }

            // In fused mode a null signal is forwarded so the downstream drains the queue through
            // poll instead.
            if(this.sourceMode != 0) {
                this.downstream.onNext(null);
                return;
            }

            try {
                this.onNextConsumer.accept(value);
            }
            catch(Throwable ex) {
                // A throwing callback ends the stream through fail, and the downstream never
                // receives this value.
                this.fail(ex);
                return;
            }

            this.downstream.onNext(value);
        }

        @Override
        public final void onError(Throwable error) {
            boolean forwardOriginal;
            // A late error is reported to the hook because the downstream has already terminated.
            if(this.done) {
                ErrorHooks.onError(error);
                return;
            }

            this.done = true;
            try {
                this.onErrorConsumer.accept(error);
                forwardOriginal = true;
            }
            catch(Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                // Example: upstream error E with the callback throwing F sends one
                // CompositeException holding E then F, and E alone is not sent.
                this.downstream.onError(new CompositeException(new Throwable[]{error, ex}));
                forwardOriginal = false;
            }

            if(forwardOriginal) {
                this.downstream.onError(error);
            }

            try {
                // A failure in the after-terminate action is reported only to the hook, since the
                // downstream has already received its error.
                this.onAfterTerminate.run();
            }
            catch(Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                ErrorHooks.onError(ex);
            }

        }

        @Override
        public final void onComplete() {
            if(this.done) {
                return;
            }

            try {
                this.onCompleteAction.run();
            }
            catch(Throwable ex) {
                this.fail(ex);
                return;
            }

            // done is set only after the completion callback succeeds, which lets fail still turn
            // a failing callback into an error.
            this.done = true;
            this.downstream.onComplete();
            try {
                this.onAfterTerminate.run();
            }
            catch(Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                ErrorHooks.onError(ex);
            }

        }

        @Override
        public final int requestFusion(int mode) {
            // Fusion is passed through to the upstream only if the requested mode does not cross a
            // thread boundary.
            return this.transitiveBoundaryFusion(mode);
        }

        @Override
        public final T poll() throws Exception {
            Object value;
            try {
                value = this.queue.poll();
            }
            catch(Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                try {
                    this.onErrorConsumer.accept(ex);
                }
                catch(Throwable inner) {
                    throw new CompositeException(new Throwable[]{ex, inner});
                }

                throw ExceptionHelper.IconCompatParcelizer(ex);
            }

            // The after-terminate action runs after each non-null item, both on success and,
            // through finally, when the callback fails.
            if(value != null) {
                try {
                    this.onNextConsumer.accept((T) value);
                }
                catch(Throwable ex) {
                    try {
                        FatalErrors.throwIfFatal(ex);
                        try {
                            this.onErrorConsumer.accept(ex);
                        }
                        catch(Throwable inner) {
                            throw new CompositeException(ex, inner);
                        }

                        throw ExceptionHelper.IconCompatParcelizer(ex);
                    }
                    finally {
                        this.onAfterTerminate.run();
                    }
                }

                this.onAfterTerminate.run();
            }
            // in synchronous mode an empty poll means the source has completed
            else if(this.sourceMode == 1) {
                // A null in synchronous mode marks the end of the stream, so completion and
                // after-terminate run once here.
                this.onCompleteAction.run();
                this.onAfterTerminate.run();
            }

            return (T) value;
        }
    }

}
