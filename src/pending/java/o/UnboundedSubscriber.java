/*
 * Base subscriber that keeps only its first subscription and requests Long.MAX_VALUE items from
 * it. A later subscription gets onFinished(), and a double-subscription report unless the held one
 * is SubscriptionHelper.CANCELLED.
 */
package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public abstract class UnboundedSubscriber<T> implements Subscriber<T> {

	private Subscription subscription;

	@Override
	public final void onSubscribe(Subscription next) {
		Subscription have = this.subscription;
		Class cls = this.getClass();
		Preconditions.requireNonNull(next, "next is null");
		if (have != null) {
			next.onFinished();
			if (have != SubscriptionHelper.CANCELLED) {
				Errors.reportDoubleSubscription(cls);
			}
		} else {
			this.subscription = next;
			// No backpressure: request everything up front.
			if (next != null) {
				next.request(Long.MAX_VALUE);
			}
		}
	}
}
