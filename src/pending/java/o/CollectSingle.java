/*
 * Reduces all items of a flowable into one mutable container and emits that container as a single
 * result. Each subscription gets a fresh container from the supplier; CollectSubscriber then
 * requests all items, feeds each item with the container to the combiner, and on completion hands
 * the container downstream, or passes on the first error instead. The subscriber is also the
 * downstream's disposable, cancelling upstream on dispose. asFlowable exposes the same reduction
 * as a flowable operator.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.flowable.FlowableCollect;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.Callable;

public final class CollectSingle<T, U> extends AbstractSingle<U> implements FlowableFusible<U> {
    private BaseFlowable<T> source;
    private Callable<? extends U> supplier;
    private BiCallback<? super U, ? super T> combiner;

	public CollectSingle(BaseFlowable<T> source, Callable<? extends U> supplier, BiCallback<? super U, ? super T> combiner) {
		this.source = source;
		this.supplier = supplier;
		this.combiner = combiner;
	}

	@Override
	public final void subscribeActual(SingleConsumer<? super U> observer) {
		// A new container per subscription keeps subscribers from sharing accumulated state; a
		// null or throwing supplier errors the observer before the source is ever subscribed.
		U initialValue;
		try {
			initialValue = NullChecks.requireNonNull(supplier.call(),
					"The initialSupplier returned a null value");
		} catch (Throwable e) {
			EmptyDisposable.error(e, observer);
			return;
		}
		source.subscribe(new CollectSubscriber<>(observer, initialValue, combiner));
	}

	@Override
	public final BaseFlowable<U> asFlowable() {
		return RxHooks.onAssembly(new FlowableCollect<>(source, supplier, combiner));
	}

	static final class CollectSubscriber<T, U> implements StreamSubscriber<T>, DisposableHandle {
        private UpstreamSubscription upstream;
        private boolean done;
        private SingleConsumer<? super U> downstream;
        private U value;
        private BiCallback<? super U, ? super T> collector;

		CollectSubscriber(SingleConsumer<? super U> actual, U value, BiCallback<? super U, ? super T> collector) {
			this.downstream = actual;
			this.collector = collector;
			this.value = value;
		}

		@Override
		public final void onSubscribe(UpstreamSubscription s) {
			if (SubscriptionHelper.validate(this.upstream, s)) {
				this.upstream = s;
				downstream.onSubscribe(this);
				// Unbounded demand is fine because each item is folded into the container right
				// away rather than buffered.
				s.request(Long.MAX_VALUE);
			}
		}

		@Override
		public final void onNext(T t) {
			// After a combiner failure done is true, so items still arriving from upstream are
			// dropped.
			if (done) {
				return;
			}
			try {
				collector.accept(value, t);
			} catch (Throwable e) {
				// Fatal errors are rethrown; any other error cancels upstream first so no more
				// items come, then ends the stream through onError.
				ExceptionUtils.throwIfFatal(e);
				this.upstream.cancel();
				onError(e);
			}
		}

		@Override
		public final void onError(Throwable t) {
			// Downstream has already received a terminal signal, so a second error goes to the
			// global hook instead.
			if (done) {
				RxHooks.onError(t);
				return;
			}
			this.done = true;
			this.upstream = SubscriptionHelper.CANCELLED;
			downstream.onError(t);
		}

		@Override
		public final void onComplete() {
			if (done) {
				return;
			}
			this.done = true;
			this.upstream = SubscriptionHelper.CANCELLED;
			downstream.onSuccess(value);
		}

		@Override
		public final void dispose() {
			this.upstream.cancel();
			this.upstream = SubscriptionHelper.CANCELLED;
		}

		@Override
		public final boolean isDisposed() {
			// onError and onComplete set the same CANCELLED marker, so this also reports true
			// after the stream has terminated.
			return this.upstream == SubscriptionHelper.CANCELLED;
		}
	}
}
