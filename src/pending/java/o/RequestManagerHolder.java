/*
 * Interface that adds nothing to SupportRequestManagerFragment.Callback and only extends it.
 */
package o;

public interface RequestManagerHolder extends SupportRequestManagerFragment.Callback {
}
