/*
 * Abstract read-only view of a request, giving its id, target and status.
 */
package o;

public abstract class RequestState {
    public abstract long getId();

    public abstract RequestTarget getTarget();

    public abstract RequestStatus getState();
}
