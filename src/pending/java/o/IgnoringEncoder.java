/*
 * Provides one shared encoder whose encode step passes only the value to
 * EncoderSupport.access$5500 and ignores the context.
 */
package o;

import java.io.IOException;

public final class IgnoringEncoder implements ValueEncoder<Object>
{
   public static final IgnoringEncoder INSTANCE = new IgnoringEncoder();

   /**
    * The private constructor keeps INSTANCE as the only instance.
    */
   private IgnoringEncoder() {
   }

   @Override
   public final void encode(final Object value, final Object encoderContext) throws IOException {
      EncoderSupport.access$5500(value);
   }
}
