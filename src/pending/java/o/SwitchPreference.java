/*
 * Handles the "manual.drop" key. A Boolean true or a String that Boolean.parseBoolean reads as
 * true, ignoring case, sets the drop mode to -1. apply always returns false.
 */
package o;

public final class SwitchPreference extends OptionHandler {
    public SwitchPreference() {
        this.key = "manual.drop";
    }

    @Override // o.OptionHandler
    public final boolean apply(PreferenceScreen preferenceScreen, String name, Object value) {
        // Only true values act; false, null and other types leave the drop mode unchanged.
        if ((value instanceof Boolean) && ((Boolean) value).booleanValue()) {
            preferenceScreen.setDropMode(-1);
        }
        if ((value instanceof String) && Boolean.parseBoolean((String) value)) {
            preferenceScreen.setDropMode(-1);
        }
        return false;
    }
}
