/*
 * Keeps a TextPaint in step with a font that may load asynchronously, and tells a weakly held
 * Callback about changes. setFontSource swaps the FontSource and either applies a cached typeface
 * at once or starts an async load. It then copies the callback's drawable state into the paint and
 * requests the font. The inner FontRequestCallback later sets needsUpdate and calls onFontChanged.
 */
package o;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TypefaceState {
   public final TextPaint paint;
   public final FontRequestCallback listener;
   public FontSource fontSource;
   /**
    * The callback is held weakly so this state does not keep it alive, and every reader checks
    * get() for null.
    */
   WeakReference<Callback> callbackRef;
   public float textSize;
   public boolean needsUpdate;

   public TypefaceState(final Callback callback) {
      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      this.paint = new TextPaint(1);
      final TypefaceState outer = this;
      this.listener = new FontRequestCallback() {
         @Override
         public final void onFontRetrieved(final Typeface typeface, final boolean skipUpdate) {
            // With skipUpdate set, the typeface event is ignored entirely: needsUpdate is left as
            // is and the callback is not told.
            if (skipUpdate) {
               return;
            }
            outer.needsUpdate = true;
            final Callback current = outer.callbackRef.get();
            if (current != null) {
               current.onFontChanged();
            }
         }

         @Override
         public final void onFontRetrievalFailed(final int reason) {
            // A failed load still marks an update and notifies the callback, the same as a
            // successful one.
            outer.needsUpdate = true;
            final Callback current = outer.callbackRef.get();
            if (current != null) {
               current.onFontChanged();
            }
         }
      };
      this.needsUpdate = true;
      this.callbackRef = new WeakReference<Callback>(null);
      // This replaces the empty reference; a null callback simply leaves the reference holding
      // null.
      this.callbackRef = new WeakReference<Callback>(callback);
   }

   public final void setFontSource(final FontSource fontSource, final Context context) {
      // The comparison is by identity, so passing the same FontSource again does nothing at all,
      // not even a notification.
      if (this.fontSource != fontSource) {
         this.fontSource = fontSource;
         if (fontSource != null) {
            final TextPaint paint = this.paint;
            final FontRequestCallback listener = this.listener;
            Typeface cachedTypeface;
            // A fontId of 0 skips the cache lookup, so such a source always goes through
            // loadAsync.
            if (fontSource.fontId != 0) {
               cachedTypeface = FontLoader.getCachedTypeface(context, fontSource.fontId);
            }
            else {
               cachedTypeface = null;
            }
            // On a cache hit the typeface is applied now through loadTypeface; otherwise loadAsync
            // reports back through listener.
            if (cachedTypeface != null) {
               fontSource.applyTypeface(paint, fontSource.loadTypeface(context));
            }
            else {
               fontSource.loadAsync(context, paint, listener);
            }
            final Callback callback = this.callbackRef.get();
            if (callback != null) {
               this.paint.drawableState = callback.getState();
            }
            // requestAsync runs after either branch, once the paint carries the callback's
            // drawable state.
            fontSource.requestAsync(context, this.paint, this.listener);
            this.needsUpdate = true;
         }
         // This also runs when the source is set to null, so clearing the font still notifies the
         // callback and re-applies its state.
         final Callback currentCallback = this.callbackRef.get();
         if (currentCallback != null) {
            currentCallback.onFontChanged();
            currentCallback.onStateChange(currentCallback.getState());
         }
      }
   }

   /**
    * getState supplies the drawable state copied into the paint, onFontChanged fires on font
    * events and source switches, and onStateChange runs after a switch.
    */
   public interface Callback {
      boolean onStateChange(final int[] state);

      int[] getState();

      void onFontChanged();
   }
}
