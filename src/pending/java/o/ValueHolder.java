/*
 * Holds one String value behind ValueAccessor's getter and setter; it is null until set.
 */
package o;

public final class ValueHolder extends ValueHolderBase implements ValueAccessor {
    private String value;

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final void setValue(String value) {
        this.value = value;
    }
}
