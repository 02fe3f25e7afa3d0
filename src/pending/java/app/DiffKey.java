/*
 * Builds a string key from a set of payloads fixed at construction, and extends it at each getKey
 * call with the payloads the PayloadSource holds at that moment. createRegistry registers a
 * factory that receives the container's Payload set and the shared PayloadSource instance. The
 * base part is therefore computed once, while the live part is recomputed on every call.
 */
package app;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class DiffKey implements KeyProvider {
   private final String baseKey;
   private final PayloadSource payloadSource;

   private DiffKey(Set<Payload> payloads, PayloadSource source) {
      String key = joinPayloads(payloads);
      this.baseKey = key;
      this.payloadSource = source;
   }

   @Override
   public final String getKey() {
      boolean empty = this.payloadSource.getPayloads().isEmpty();
      String key = this.baseKey;
      // With no live payloads the key is just the base string, with no trailing space.
      if (empty) {
         return key;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(key);
         builder.append(' ');
         Set<Payload> payloads = this.payloadSource.getPayloads();
         key = joinPayloads(payloads);
         builder.append(key);
         return builder.toString();
      }
   }

   /**
    * Each payload becomes name/value, and entries are joined by single spaces with none at the
    * end, in the set's iteration order. For example, a=1 and b=2 give "a/1 b/2", and an empty set
    * gives an empty string.
    */
   private static String joinPayloads(Set<Payload> payloads) {
      StringBuilder builder = new StringBuilder();
      Iterator<Payload> iterator = payloads.iterator();

      while (iterator.hasNext()) {
         Payload payload = iterator.next();
         builder.append(payload.getName());
         builder.append('/');
         builder.append(payload.getValue());
         if (iterator.hasNext()) {
            builder.append(' ');
         }
      }

      return builder.toString();
   }

   public static Registry<KeyProvider> createRegistry() {
      Registry.Builder builder = Registry.of(KeyProvider.class);
      SetSpec spec = new SetSpec(Payload.class, 2, 0);
      Registry.Builder specBuilder = builder.withSetSpec(spec);
      ComponentFactory factory = container -> new DiffKey(container.setOf(Payload.class), PayloadSource.getInstance());
      Objects.requireNonNull(factory, "Null factory");
      specBuilder.factory = factory;
      return specBuilder.build();
   }
}
