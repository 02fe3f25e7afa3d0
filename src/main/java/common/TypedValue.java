package common;

/** A value of one type (StringValue holds a string). */
public class TypedValue<T> {
    public final T value;

    public TypedValue(T value) {
        this.value = value;
    }
}
