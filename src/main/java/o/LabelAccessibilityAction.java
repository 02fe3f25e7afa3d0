/*
 * An accessibility delegate that forwards each event state to AccessibilityUtils.sendEvent
 * together with the label fixed at construction.
 */
package o;

public final class LabelAccessibilityAction implements AccessibilityActions.Delegate {
    private String label;

    public static final class Config {
        public String name;
        public String value;
        public int count = 0;
        public boolean enabled = false;
    }

    /**
     * The label stays null with this constructor, so events are sent with a null label.
     */
    public LabelAccessibilityAction() {
    }

    public LabelAccessibilityAction(String str) {
        this.label = str;
    }

    @Override
    public final void onEvent(AccessibilityState accessibilityState) {
        AccessibilityUtils.sendEvent(this.label, accessibilityState);
    }
}
