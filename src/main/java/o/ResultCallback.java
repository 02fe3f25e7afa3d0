/*
 * Receives an operation's outcome: either a failure Throwable or a success value.
 */
package o;

public interface ResultCallback<V> {
    void onFailure(Throwable throwable);

    void onSuccess(V value);
}
