/*
 * Delivers image load outcomes to a view target. start tracks any cached bitmap with the reference
 * counter and then shows the placeholder. success tracks the bitmap behind the result's drawable
 * and then picks how to show the result. error makes the same choice without tracking a bitmap. A
 * non-Idle transition runs only on an ArgumentsTarget, wrapped in start and end calls on the cache
 * host.
 */
package o

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class ViewTargetDelegate(
   target: ViewTarget,
   referenceCounter: BitmapAnimator,
   strongMemoryCache: HostCallback,
   // Accepted but not used by this delegate.
   extra: DelegateExtras.Extra?
) : PerformBase() {
   override val targetView: ViewTarget
   private val referenceCounter: BitmapAnimator
   private val strongMemoryCache: HostCallback

   init {
      this.targetView = target;
      this.referenceCounter = referenceCounter;
      this.strongMemoryCache = strongMemoryCache;
   }

   override fun start(placeholder: Drawable?, cached: Bitmap?) {
      if (cached != null) {
         this.referenceCounter.track(cached, false);
      }

      this.targetView.setDrawable(placeholder);
   }

   /**
    * The result must be a DrawableResult; any other type makes this cast throw.
    */
   override suspend fun success(result: MenuRequest) {
      val drawableResult = result as DrawableResult;
      val previous = drawableResult.drawable();
      var bitmap: Bitmap? = null;
      if (previous is BitmapDrawable) {
         bitmap = previous.getBitmap();
      }

      if (bitmap != null) {
         this.referenceCounter.track(bitmap, false);
      }

      val target: ViewTarget = this.targetView;
      val next: ExitState = result.request.transition;
      // Idle means the payload is shown at once. A non-Idle transition also falls back to showing
      // the payload directly when the target is not an ArgumentsTarget.
      if (next === ExitState.Idle) {
         target.showResult(result.payload);
      } else if (target is ArgumentsTarget) {
         this.strongMemoryCache.transitionStart(result.request);
         next.run(target, drawableResult);
         this.strongMemoryCache.transitionEnd(result.request);
      } else {
         target.showResult(result.payload);
      }
   }

   override suspend fun error(result: ResumeRequest) {
      val target: ViewTarget = this.targetView;
      val transition: ExitState = result.request.transition;
      if (transition === ExitState.Idle) {
         target.showError(result.payload);
      } else if (target is ArgumentsTarget) {
         this.strongMemoryCache.transitionStart(result.request);
         transition.run(target, result as DrawableResult);
         this.strongMemoryCache.transitionEnd(result.request);
      } else {
         target.showError(result.payload);
      }
   }
}
