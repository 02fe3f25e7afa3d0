/*
 * Wraps a Subject so that onSubscribe, onNext, onError and onComplete calls from several threads
 * reach the wrapped subject one at a time. The first caller to find emitting false takes the
 * emitter role and delivers directly. Concurrent callers append their notification to a lazily
 * created queue, which the emitter replays through drainLoop. Once done is set, later signals are
 * dropped, and a late onError goes to RxHooks.onError.
 */
package o;

import io.reactivex.internal.util.NotificationLite;

final class SerializedSubject<T> extends Subject<T> implements NotificationQueue.Visitor<Object> {
    private boolean emitting;
    /**
     * Volatile so that the unlocked fast-path reads of done see a value another thread set under
     * the lock.
     */
    private volatile boolean done;
    private Subject<T> downstream;
    /**
     * Created by the first caller that finds another thread emitting and set to null when
     * drainLoop detaches it; always accessed under this object's lock.
     */
    private NotificationQueue<Object> queue;

    SerializedSubject(Subject<T> actual) {
        this.downstream = actual;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.downstream.subscribe(observer);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        boolean cancel;
        // done is checked first without the lock and again inside it, because another thread can
        // terminate between the two checks.
        if (!this.done) {
            synchronized (this) {
                if (this.done) {
                    cancel = true;
                } else if (this.emitting) {
                    NotificationQueue<Object> q = this.queue;
                    if (q == null) {
                        q = new NotificationQueue<>();
                        this.queue = q;
                    }
                    // Another thread holds the emitter role, so the disposable is wrapped and
                    // queued for that thread's drain instead of being delivered now.
                    q.add(NotificationLite.disposable(d));
                    return;
                } else {
                    this.emitting = true;
                    cancel = false;
                }
            }
        } else {
            cancel = true;
        }
        // A subscription that arrives after termination is disposed rather than forwarded.
        if (cancel) {
            d.dispose();
            return;
        }
        this.downstream.onSubscribe(d);
        drainLoop();
    }

    @Override
    public final void onNext(T t) {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                NotificationQueue<Object> q = this.queue;
                if (q == null) {
                    q = new NotificationQueue<>();
                    this.queue = q;
                }
                q.add(NotificationLite.read(t));
                return;
            }
            // Holding the emitter role lets the onNext below run outside the lock, and drainLoop
            // must follow to release the role.
            this.emitting = true;
        }
        this.downstream.onNext(t);
        drainLoop();
    }

    @Override
    public final void onError(Throwable t) {
        boolean report;
        if (this.done) {
            RxHooks.onError(t);
            return;
        }
        synchronized (this) {
            if (this.done) {
                report = true;
            } else {
                this.done = true;
                if (this.emitting) {
                    NotificationQueue<Object> q = this.queue;
                    if (q == null) {
                        q = new NotificationQueue<>();
                        this.queue = q;
                    }
                    q.head[0] = NotificationLite.error(t);
                    return;
                }
                this.emitting = true;
                report = false;
            }
        }
        // report is true only when another thread terminated between the unlocked and locked
        // checks, so the downstream has already had a terminal signal.
        if (report) {
            RxHooks.onError(t);
        } else {
            this.downstream.onError(t);
        }
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            this.done = true;
            if (this.emitting) {
                NotificationQueue<Object> q = this.queue;
                if (q == null) {
                    q = new NotificationQueue<>();
                    this.queue = q;
                }
                q.add(NotificationLite.read());
                return;
            }
            this.emitting = true;
        }
        // No drain follows a terminal signal: emitting stays true, and done makes every later call
        // return, dispose or report before it touches the queue.
        this.downstream.onComplete();
    }

    // Replays the notifications queued while emitting until no queue is left
    private void drainLoop() {
        // Each pass detaches the current queue under the lock and replays it outside the lock.
        // Items queued meanwhile go into a new queue picked up on the next pass. emitting clears
        // only when a pass finds no queue.
        while (true) {
            NotificationQueue<Object> q;
            synchronized (this) {
                q = this.queue;
                if (q == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
            q.forEachWhile(this);
        }
    }

    @Override
    public final boolean test(Object o) {
        // Called by the queue replay for each stored entry; NotificationLite unpacks the entry and
        // delivers it to the downstream.
        return NotificationLite.IconCompatParcelizer(o, this.downstream);
    }

    @Override
    public final boolean hasObservers() {
        // State queries go straight to the wrapped subject without taking the lock.
        return this.downstream.hasObservers();
    }

    @Override
    public final boolean hasThrowable() {
        return this.downstream.hasThrowable();
    }

    @Override
    public final Throwable getThrowable() {
        return this.downstream.getThrowable();
    }

    @Override
    public final boolean hasComplete() {
        return this.downstream.hasComplete();
    }
}
