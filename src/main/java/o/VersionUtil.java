/*
 * Functional interface for a no-argument action with no result, usable as a lambda target.
 */
package o;

@FunctionalInterface
public interface VersionUtil {

    void call();
}
