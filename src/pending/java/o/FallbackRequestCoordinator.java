/*
 * Coordinates a primary and a fallback load request under one caller-supplied lock and keeps a
 * RequestState for each. begin starts only the primary. The failure callback
 * AudioAttributesCompatParcelizer starts the fallback when the primary fails, and it reports to
 * the parent only when the fallback fails too. The success callback records which child succeeded
 * and always notifies the parent. The permission checks ask the parent first and then admit only
 * the current request. The primary and fallback fields are assigned from outside and must be set
 * before any method that dereferences them.
 */
package o;

import com.bumptech.glide.request.RequestCoordinator;

// Runs a primary request and starts the fallback request once the primary one fails.
public final class FallbackRequestCoordinator implements RequestCoordinator, LoadRequest
{
    public volatile LoadRequest fallback;
    private final RequestCoordinator parent;
    /**
     * Guards both state fields; every method except isEquivalentTo reads or writes them inside
     * synchronized blocks on this object.
     */
    private final Object lock;
    private RequestCoordinator.RequestState fallbackState;
    public volatile LoadRequest primary;
    private RequestCoordinator.RequestState primaryState;
    
    public FallbackRequestCoordinator(final Object lock, final RequestCoordinator parent) {
        // Both states start CLEARED, so isCleared is true and isRunning false until begin.
        this.primaryState = RequestCoordinator.RequestState.CLEARED;
        this.fallbackState = RequestCoordinator.RequestState.CLEARED;
        this.lock = lock;
        this.parent = parent;
    }
    
    // The primary request, or the fallback once the primary has failed.
    private boolean isCurrentRequest(final LoadRequest request) {
        // Before the primary fails only the primary matches; once primaryState becomes FAILED, the
        // fallback matches as well.
        return request.equals(this.primary) || (this.primaryState == RequestCoordinator.RequestState.FAILED && request.equals(this.fallback));
    }
    
    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.primaryState = RequestCoordinator.RequestState.CLEARED;
            this.primary.clear();
            // A fallback that was never started is left alone, so clear does not call into it.
            if (this.fallbackState != RequestCoordinator.RequestState.CLEARED) {
                this.fallbackState = RequestCoordinator.RequestState.CLEARED;
                this.fallback.clear();
            }
        }
    }
    
    @Override
    public final void AudioAttributesCompatParcelizer(final LoadRequest request) {
        synchronized (this.lock) {
            // Any request other than the fallback counts as a primary failure. Trace: the primary
            // fails, primaryState becomes FAILED, the fallback begins and the parent hears
            // nothing. If the fallback then fails, fallbackState becomes FAILED and the parent
            // receives this coordinator as the failed request.
            if (!request.equals(this.fallback)) {
                this.primaryState = RequestCoordinator.RequestState.FAILED;
                // Skips a second begin when the fallback is already running, such as after a
                // repeated primary failure.
                if (this.fallbackState != RequestCoordinator.RequestState.RUNNING) {
                    this.fallbackState = RequestCoordinator.RequestState.RUNNING;
                    this.fallback.begin();
                }
                return;
            }
            this.fallbackState = RequestCoordinator.RequestState.FAILED;
            final RequestCoordinator parent = this.parent;
            if (parent != null) {
                parent.AudioAttributesCompatParcelizer(this);
            }
        }
    }
    
    @Override
    public final void pause() {
        synchronized (this.lock) {
            // Only running children are paused; failed, cleared or finished ones keep their state.
            if (this.primaryState == RequestCoordinator.RequestState.RUNNING) {
                this.primaryState = RequestCoordinator.RequestState.PAUSED;
                this.primary.pause();
            }
            if (this.fallbackState == RequestCoordinator.RequestState.RUNNING) {
                this.fallbackState = RequestCoordinator.RequestState.PAUSED;
                this.fallback.pause();
            }
        }
    }
    
    @Override
    public final void AudioAttributesImplApi26Parcelizer(final LoadRequest request) {
        synchronized (this.lock) {
            // A request that matches neither child changes no state, but the parent is still
            // notified below.
            if (!request.equals(this.primary)) {
                if (request.equals(this.fallback)) {
                    this.fallbackState = RequestCoordinator.RequestState.SUCCESS;
                }
            }
            else {
                this.primaryState = RequestCoordinator.RequestState.SUCCESS;
            }
            final RequestCoordinator parent = this.parent;
            if (parent != null) {
                parent.AudioAttributesImplApi26Parcelizer(this);
            }
        }
    }
    
    @Override
    public final boolean isRunning() {
        synchronized (this.lock) {
            return this.primaryState == RequestCoordinator.RequestState.RUNNING || this.fallbackState == RequestCoordinator.RequestState.RUNNING;
        }
    }
    
    @Override
    public final RequestCoordinator read() {
        // Walks up the parent chain and returns the topmost coordinator, or this one when there is
        // no parent.
        synchronized (this.lock) {
            final RequestCoordinator parent = this.parent;
            RequestCoordinator requestCoordinator;
            if (parent != null) {
                requestCoordinator = parent.read();
            }
            else {
                requestCoordinator = this;
            }
            return requestCoordinator;
        }
    }
    
    @Override
    public final boolean IconCompatParcelizer(final LoadRequest request) {
        synchronized (this.lock) {
            final RequestCoordinator parent = this.parent;
            // The parent is asked first, with this coordinator as the subject; if it refuses,
            // isCurrentRequest is not evaluated and the answer is false.
            return (parent == null || parent.IconCompatParcelizer(this)) && this.isCurrentRequest(request);
        }
    }
    
    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.primaryState == RequestCoordinator.RequestState.SUCCESS || this.fallbackState == RequestCoordinator.RequestState.SUCCESS;
        }
    }
    
    @Override
    public final boolean hasResult() {
        synchronized (this.lock) {
            // Asks the child requests directly instead of consulting the tracked states.
            return this.primary.hasResult() || this.fallback.hasResult();
        }
    }
    
    @Override
    public final boolean RemoteActionCompatParcelizer(final LoadRequest request) {
        synchronized (this.lock) {
            final RequestCoordinator parent = this.parent;
            return (parent == null || parent.RemoteActionCompatParcelizer(this)) && this.isCurrentRequest(request);
        }
    }
    
    @Override
    public final boolean isCleared() {
        synchronized (this.lock) {
            // Both states must be CLEARED, whereas isComplete needs only one SUCCESS and isRunning
            // only one RUNNING.
            return this.primaryState == RequestCoordinator.RequestState.CLEARED && this.fallbackState == RequestCoordinator.RequestState.CLEARED;
        }
    }
    
    @Override
    public final boolean read(final LoadRequest request) {
        synchronized (this.lock) {
            final RequestCoordinator parent = this.parent;
            return (parent == null || parent.read(this)) && this.isCurrentRequest(request);
        }
    }
    
    @Override
    public final boolean isEquivalentTo(final LoadRequest request) {
        // Matches only another coordinator of this class whose primary and fallback are each
        // equivalent to this one's, compared pairwise.
        if (!(request instanceof FallbackRequestCoordinator)) {
            return false;
        }
        final FallbackRequestCoordinator other = (FallbackRequestCoordinator)request;
        return this.primary.isEquivalentTo(other.primary) && this.fallback.isEquivalentTo(other.fallback);
    }
    
    @Override
    public final void begin() {
        synchronized (this.lock) {
            // A second begin does nothing while the primary runs, and the fallback is never
            // started here.
            if (this.primaryState != RequestCoordinator.RequestState.RUNNING) {
                this.primaryState = RequestCoordinator.RequestState.RUNNING;
                this.primary.begin();
            }
        }
    }
}
