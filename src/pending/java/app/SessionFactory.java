/*
 * Builds a new Session on each create call. The context, name and integer size are pulled from
 * their providers at that moment, not at construction.
 */
package app;

import android.content.Context;

public final class SessionFactory implements Factory<Session> {
   private final Provider<Context> contextProvider;
   private final Provider<String> nameProvider;
   private final Provider<Integer> sizeProvider;

   public SessionFactory(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> sizeProvider) {
      this.contextProvider = contextProvider;
      this.nameProvider = nameProvider;
      this.sizeProvider = sizeProvider;
   }

   @Override
   public final Object create() {
      Context context = this.contextProvider.get();
      String name = this.nameProvider.get();
      // Unboxing throws NullPointerException if the size provider yields null.
      int size = this.sizeProvider.get().intValue();
      return new Session(context, name, size);
   }
}
