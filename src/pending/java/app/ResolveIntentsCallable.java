/*
 * Deferred work that checks its context and intent list with a helper, then resolves each intent
 * through IntentResolver. All results are emitted together as one list in a single-item
 * Observable.
 */
package app;

import android.content.Context;
import android.content.Intent;

import com.pspdfkit.internal.ik;

import io.reactivex.Observable;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ResolveIntentsCallable implements Callable {
   private Context context;
   private List intents;

   @Override
   public final Object call() {
      Context context = this.context;
      List intents = this.intents;
      ik.a(context, "context");
      ik.a((Object) intents, "intents");
      // Results keep the order of the intents, and duplicates across intents are kept.
      AbstractCollection resolved = new ArrayList<>();
      for (Intent intent : (List<Intent>) intents) {
         resolved.addAll(IntentResolver.resolve(context, intent));
      }
      return Observable.just(resolved);
   }

   public ResolveIntentsCallable(Context context, List intents) {
      this.context = context;
      this.intents = intents;
   }
}
