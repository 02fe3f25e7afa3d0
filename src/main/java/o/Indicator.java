/*
 * Interface with two boolean status queries for implementers to answer.
 */
package o;

public interface Indicator {
    boolean hasPending();

    boolean isReady();
}
