package o;

/**
 * A popup that may carry an action, as ActionClickListener uses it: a click runs the action, and the
 * popup closes unless the action says it handled the click.
 */
public abstract class ActionPopup {
    public boolean hasAction;

    /** Runs the popup's action; true when it handled the click and the popup stays. */
    public abstract boolean performAction();

    public abstract void dismiss(boolean animate);
}
