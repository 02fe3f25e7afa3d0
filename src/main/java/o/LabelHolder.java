/*
 * Abstract base that exposes a single public, mutable label string to subclasses and callers.
 */
package o;

public abstract class LabelHolder {

    /**
     * Text.
     */
    public String label;
}
