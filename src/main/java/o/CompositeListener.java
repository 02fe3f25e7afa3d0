/*
 * Joins three listener interfaces into one type without adding any methods.
 */
package o;

public interface CompositeListener extends EventSource.Listener, StateListener, RequestStatusListener
{
}
