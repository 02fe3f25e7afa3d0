/*
 * A single-method callback: implementers run their action when execute is invoked.
 */
package o;

public interface RetainInstanceUsageViolation {
    void execute();
}
