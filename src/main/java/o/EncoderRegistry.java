/*
 * Declares a fluent registry that binds a ValueEncoder to a Java type and returns its own type T.
 */
package o;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {
   <U> T registerEncoder(final Class<U> type, final com.google.firebase.encoders.ValueEncoder<? super U> encoder);
}
