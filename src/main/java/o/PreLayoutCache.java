/*
 * Declares two no-argument operations, invalidate and reset, for implementers of this cache
 * contract.
 */
package o;

public interface PreLayoutCache {
    void invalidate();

    void reset();
}
