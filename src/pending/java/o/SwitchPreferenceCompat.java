/*
 * Stores any value's String.valueOf text on the screen and returns the result fixed at
 * construction. The default key is "service.name" with result false.
 */
package o;

public final class SwitchPreferenceCompat extends OptionHandler {
    private final boolean result;

    public SwitchPreferenceCompat() {
        this("service.name", false);
    }

    public SwitchPreferenceCompat(String key, boolean result) {
        this.result = result;
        this.key = key;
    }

    @Override // o.OptionHandler
    public final boolean apply(PreferenceScreen preferenceScreen, String name, Object value) {
        // String.valueOf turns a null value into the text "null" rather than failing.
        preferenceScreen.setValue(String.valueOf(value));
        return this.result;
    }
}
