/*
 * Generic contract for a releasable holder of a typed value that reports its size.
 */
package o;

public interface TargetFragmentUsageViolation<Z> {
    void release();

    Z get();

    int getSize();

    Class<Z> getValueClass();
}
