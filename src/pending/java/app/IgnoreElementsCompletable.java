/*
 * Completable that subscribes to a flowable source, drops every element and passes on only
 * completion or error; toFlowable instead wraps the same source as IgnoreElementsFlowable through
 * the assembly hooks.
 */
package app;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class IgnoreElementsCompletable<T>
  extends CompletableBase
  implements FlowableFusible<T>
{
  private FlowableBase<T> source;
  
  public IgnoreElementsCompletable(FlowableBase<T> source)
  {
    this.source = source;
  }
  
  @Override
  public final void subscribeActual(CompletionObserver observer)
  {
    // Each subscription gets its own IgnoringSubscriber.
    source.subscribe(new IgnoringSubscriber(observer));
  }
  
  @Override
  public final FlowableBase<T> toFlowable()
  {
    return AssemblyHooks.onAssembly(new IgnoreElementsFlowable(source));
  }
  
  static final class IgnoringSubscriber<T>
    implements ElementSubscriber<T>, DisposableResource
  {
    private UpstreamSubscription upstream;
    private CompletionObserver downstream;
    
    IgnoringSubscriber(CompletionObserver downstream)
    {
      this.downstream = downstream;
    }
    
    @Override
    public final void dispose()
    {
      upstream.cancel();
      upstream = SubscriptionHelper.CANCELLED;
    }
    
    @Override
    public final boolean isDisposed()
    {
      return upstream == SubscriptionHelper.CANCELLED;
    }
    
    @Override
    public final void onComplete()
    {
      // Marking upstream cancelled before forwarding makes isDisposed report true once the
      // sequence has terminated.
      upstream = SubscriptionHelper.CANCELLED;
      downstream.onComplete();
    }
    
    @Override
    public final void onError(Throwable error)
    {
      upstream = SubscriptionHelper.CANCELLED;
      downstream.onError(error);
    }
    
    // Elements are dropped; only termination reaches the observer
    @Override
    public final void onNext(T value) {}
    
    @Override
    public final void onSubscribe(UpstreamSubscription subscription)
    {
      // validate rejects a null subscription, or a second one when upstream is already set, so
      // only the first subscription is kept.
      if (SubscriptionHelper.validate(upstream, subscription))
      {
        upstream = subscription;
        downstream.onSubscribe(this);
        // The observer gets its disposable before any demand. Demand is unbounded because dropped
        // elements need no backpressure.
        subscription.request(Long.MAX_VALUE);
      }
    }
  }
}
