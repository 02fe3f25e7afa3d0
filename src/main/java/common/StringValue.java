package common;

/**
 * String form of TypedValue, handing its argument straight to the base constructor.
 */
public final class StringValue extends TypedValue<String> {
    public StringValue(String str) {
        super(str);
    }
}
