/*
 * Holds a byte grid indexed by row then column and renders it as text, next to empty
 * component-callback hooks. Its nested Extractor reads a trace id, parent id, sampling priority,
 * origin, prefixed baggage and configured header tags from incoming headers into a span context.
 * Injector writes the same headers back out from a trace context. The two sides share the header
 * names and the ot-baggage- prefix, and baggage values pass through Codec.encodeValue going out
 * and Codec.decodeValue coming in.
 */
package o;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

public class ByteGrid implements ComponentMarker, ComponentCallbacks2 {
   /**
    * Rows come first, as matrix[y][x], with height rows of width entries when built by the
    * two-argument constructor; the no-argument constructor leaves it null, so toString would fail
    * unless height is 0.
    */
   public byte[][] matrix;
   public int width;
   public int height;

   public ByteGrid() {
   }

   public ByteGrid(int width, int height) {
      this.matrix = new byte[height][width];
      this.width = width;
      this.height = height;
   }

   public String toString() {
      // The capacity gives two chars per cell; the newline after each row can grow the builder
      // past it.
      StringBuilder builder = new StringBuilder(this.width * 2 * this.height + 2);

      for(int y = 0; y < this.height; ++y) {
         byte[] row = this.matrix[y];

         for(int x = 0; x < this.width; ++x) {
            // A 0 or 1 prints as a space and the digit, and any other value prints as two spaces,
            // so every cell is two chars wide; a row {1, 5} prints " 1  " and then a newline.
            switch(row[x]) {
            case 0:
               builder.append(" 0");
               break;
            case 1:
               builder.append(" 1");
               break;
            default:
               builder.append("  ");
            }
         }

         builder.append('\n');
      }

      return builder.toString();
   }

    public final void onConfigurationChanged(Configuration configuration) {
    }

    public final void onLowMemory() {
        // Forwards to onTrimMemory with level 20, which has an empty body here.
        this.onTrimMemory(20);
    }

    public final void onTrimMemory(int level) {
    }

   public static final class Extractor implements Codec.Extractor {
      // Lower-cased header name -> tag name.
      private final Map<String, String> headerTags = new HashMap<>();

      public Extractor(Map<String, String> tagsByHeader) {
         Iterator<Entry<String, String>> iterator = tagsByHeader.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            // Keys are trimmed and lower-cased with Locale.US to match the lower-cased header keys
            // in extract; a later entry whose key normalizes the same replaces an earlier one.
            this.headerTags.put(entry.getKey().trim().toLowerCase(Locale.US), entry.getValue());
         }

      }

      public final SpanContext extract(Headers headers) {
         try {
            // The shared empty maps are swapped for HashMaps only on the first insert, so headers
            // without baggage or tags allocate nothing.
            Map<String, String> baggage = Collections.emptyMap();
            Map<String, String> tags = Collections.emptyMap();
            BigInteger traceId = BigInteger.ZERO;
            BigInteger spanId = BigInteger.ZERO;
            Iterator<Entry<String, String>> iterator = headers.iterator();
            String origin = null;
            // Integer.MIN_VALUE marks a sampling priority that no header supplied.
            int samplingPriority = Integer.MIN_VALUE;

            while(iterator.hasNext()) {
               Entry<String, String> entry = iterator.next();
               String key = entry.getKey().toLowerCase(Locale.US);
               String value = entry.getValue();
               // A header with a null value is skipped entirely, including the tag mapping below.
               if(value != null) {
                  if("x-datadog-trace-id".equalsIgnoreCase(key)) {
                     traceId = Codec.toBigInteger(value, 10);
                  } else if("x-datadog-parent-id".equalsIgnoreCase(key)) {
                     spanId = Codec.toBigInteger(value, 10);
                  } else if("x-datadog-sampling-priority".equalsIgnoreCase(key)) {
                     samplingPriority = Integer.parseInt(value);
                  } else if("x-datadog-origin".equalsIgnoreCase(key)) {
                     origin = value;
                  } else if(key.startsWith("ot-baggage-")) {
                     if(baggage.isEmpty()) {
                        baggage = new HashMap<>();
                     }

                     // replace drops the prefix wherever it occurs in the lower-cased key, so
                     // ot-baggage-user-id gives the baggage key user-id.
                     baggage.put(key.replace("ot-baggage-", ""), Codec.decodeValue(value));
                  }

                  // This check runs for every header, so a header already handled above, such as
                  // the origin, is also copied into tags when configured.
                  if(this.headerTags.containsKey(key)) {
                     if(tags.isEmpty()) {
                        tags = new HashMap<>();
                     }

                     tags.put(this.headerTags.get(key), Codec.decodeValue(value));
                  }
               }
            }

            // A non-zero trace id yields a full ExtractedContext flagged as extracted. A missing
            // or zero id falls through to the next case, where an origin or any tag gives a
            // TagContext, and with neither the result is null.
            if(!BigInteger.ZERO.equals(traceId)) {
               ExtractedContext context = new ExtractedContext(traceId, spanId, samplingPriority, origin, baggage, tags);
               context.extractedFlag.set(true);
               return context;
            }

            if(origin != null || !tags.isEmpty()) {
               return new TagContext(origin, tags);
            }
         } catch (RuntimeException e) {
            return null;
         }
         return null;
      }
   }

   public static final class Injector implements Codec.Injector {
      public final void inject(TraceContext context, Carrier carrier) {
         // Both ids are always written, while the sampling priority is written only when the
         // context reports one.
         carrier.put("x-datadog-trace-id", context.traceId.toString());
         carrier.put("x-datadog-parent-id", context.spanId.toString());
         if(context.hasSamplingPriority()) {
            carrier.put("x-datadog-sampling-priority", String.valueOf(context.getSamplingPriority()));
         }

         // Uses the origin of the trace's span when its weak reference is set and not yet cleared;
         // otherwise falls back to the context's own origin.
         WeakReference spanReference = (WeakReference)context.trace.spanReference.get();
         TracedSpan span;
         if(spanReference == null) {
            span = null;
         } else {
            span = (TracedSpan)spanReference.get();
         }

         String origin;
         if(span != null) {
            origin = span.context.origin;
         } else {
            origin = context.origin;
         }

         if(origin != null) {
            carrier.put("x-datadog-origin", origin);
         }

         // Each baggage entry becomes an ot-baggage- header with an encoded value, the reverse of
         // the prefix strip and decode in extract.
         Iterator<Entry<String, String>> iterator = context.baggage.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            carrier.put("ot-baggage-" + entry.getKey(), Codec.encodeValue(entry.getValue()));
         }

      }
   }
}
