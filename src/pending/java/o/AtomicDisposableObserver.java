/*
 * Base for observers that keep their upstream Releasable in an atomic reference: onSubscribe
 * stores it through UpstreamHelper.setOnce, dispose puts RxJava's DISPOSED marker in its place,
 * and isDisposed checks for that marker.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicDisposableObserver<T> implements ItemObserver<T>, Releasable {

  private AtomicReference<Releasable> upstream = new AtomicReference<>();

  @Override
  public final void onSubscribe(Releasable disposable) {
    UpstreamHelper.setOnce(upstream, disposable, getClass());
  }

  @Override
  public final boolean isDisposed() {
    return upstream.get() == DisposableHelper.DISPOSED;
  }

  @Override
  public final void dispose() {
    DisposableHelper.dispose(upstream);
  }
}
