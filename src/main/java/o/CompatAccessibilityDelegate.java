/*
 * Contract for objects that can be reset and can report a DelegateResult.
 */
package o;

public interface CompatAccessibilityDelegate {
    void reset();

    DelegateResult getResult();
}
