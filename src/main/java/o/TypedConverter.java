/*
 * Converter whose output type is fixed to ConvertedValue; it adds no members.
 */
package o;

public interface TypedConverter<T> extends Converter<T, ConvertedValue> {

}
