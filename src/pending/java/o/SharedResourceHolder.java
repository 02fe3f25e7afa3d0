/*
 * Processes frames one at a time while holding at most one newer frame in reserve. A frame
 * arriving while idle is wrapped, stored as current and passed to processFrame. While one is in
 * progress, frames no newer than it are closed, and a newer one replaces and closes any earlier
 * pending frame. processPendingFrame clears current and feeds the pending frame back in, all under
 * the shared lock.
 */
package o;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class SharedResourceHolder extends FrameProcessor {
    public final Executor executor;
    private final Object lock = new Object();
    private WeakRefHolder current;
    private Frame pending;

    SharedResourceHolder(Executor executor) {
        this.executor = executor;
    }

    @Override
    final Frame acquireFrame(FrameSource source) {
        return source.acquireNextFrame();
    }

    @Override
    final void onFrameAvailable(Frame frame) {
        synchronized (this.lock) {
            // While inactive, every incoming frame is closed and dropped.
            if (!this.active) {
                frame.close();
            } else if (this.current != null) {
                // A frame is in progress: keep only the newest one as pending.
                if (frame.getInfo().getTimestamp() <= this.current.getInfo().getTimestamp()) {
                    // Equal timestamps count as stale: with current at 100, an arriving frame at
                    // 100 is closed.
                    frame.close();
                } else {
                    if (this.pending != null) {
                        this.pending.close();
                    }
                    this.pending = frame;
                }
            } else {
                final WeakRefHolder weakRefHolder = new WeakRefHolder(frame, this);
                this.current = weakRefHolder;
                // On failure the wrapped frame is closed; success needs no action here.
                FutureCallbacks.attach(processFrame(weakRefHolder), new ResultCallback() {
                    @Override
                    public final void onSuccess(Object obj) {
                    }

                    @Override
                    public final void onFailure(Throwable error) {
                        weakRefHolder.close();
                    }
                }, CallbackExecutors.defaultExecutor());
            }
        }
    }

    @Override
    final void clearCache() {
        synchronized (this.lock) {
            if (this.pending != null) {
                this.pending.close();
                this.pending = null;
            }
        }
    }

    public final void processPendingFrame() {
        synchronized (this.lock) {
            this.current = null;
            if (this.pending != null) {
                Frame frame = this.pending;
                this.pending = null;
                // Runs while still holding the lock; Java monitors are reentrant, so the nested
                // synchronized block does not block, and with current now null the frame is
                // handled as if idle.
                onFrameAvailable(frame);
            }
        }
    }

    public static final class WeakRefHolder extends ForwardingFrame {
        public final WeakReference<SharedResourceHolder> owner;

        WeakRefHolder(Frame frame, SharedResourceHolder sharedResourceHolder) {
            super(frame);
            this.owner = new WeakReference<>(sharedResourceHolder);
            FrameCloseListener closeListener = new FrameCloseListener(this);
            synchronized (this) {
                closeListeners.add(closeListener);
            }
        }
    }
}
