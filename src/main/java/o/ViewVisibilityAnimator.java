/*
 * Attaches two animator sets, inflated from resource IDs, to one view and places the view's pivot
 * at a fraction of its measured size. The builders gather the resource IDs, a start delay and the
 * pivot fractions, and build() passes them to the constructor. Only the enter set gets the delay.
 * Its listener makes the view invisible when that set ends without being cancelled.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public final class ViewVisibilityAnimator {
   public View view;
   private float pivotX;
   private float pivotY;
   public AnimatorSet enterAnimator;
   public AnimatorSet exitAnimator;

   /**
    * Exit comes before enter in the parameter list, and build() passes its fields in that same
    * order.
    */
   protected ViewVisibilityAnimator(View view, int exitAnimator, int enterAnimator, float pivotX, float pivotY, int startDelay) {
      this.view = view;
      this.pivotX = pivotX;
      this.pivotY = pivotY;
      this.enterAnimator = (AnimatorSet)AnimatorInflater.loadAnimator(view.getContext(), enterAnimator);
      this.enterAnimator.setStartDelay(startDelay);
      this.enterAnimator.setTarget(view);
      this.exitAnimator = (AnimatorSet)AnimatorInflater.loadAnimator(view.getContext(), exitAnimator);
      this.exitAnimator.setTarget(view);
      // Hides the view once the delayed animation has run to its end without being cancelled.
      this.enterAnimator.addListener(new AnimatorListenerAdapter() {
         private View targetView = view;
         private boolean cancelled;

         @Override
         public final void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            // On cancel, Android calls onAnimationCancel before onAnimationEnd, so the flag skips
            // hiding for that one run.
            if (!this.cancelled) {
               // 4 is View.INVISIBLE, so the view keeps its layout space.
               this.targetView.setVisibility(4);
            }

            // Clearing the flag lets the next uncancelled run hide the view again.
            this.cancelled = false;
         }

         @Override
         public final void onAnimationCancel(Animator animator) {
            super.onAnimationCancel(animator);
            this.cancelled = true;
         }
      });
      // An unmeasured view has zero measured size here, which gives pivot 0, so call updatePivot
      // again after layout.
      this.updatePivot();
   }

   public void updatePivot() {
      // Pivot equals measured size times the fraction, e.g. width 200 with pivotX 0.5 gives 100.
      this.view.setPivotX(this.view.getMeasuredWidth() * this.pivotX);
      this.view.setPivotY(this.view.getMeasuredHeight() * this.pivotY);
   }

   public static final class Builder extends BaseBuilder<ViewVisibilityAnimator> {
      public Builder(View view) {
         super(view);
      }

      @Override
      public final ViewVisibilityAnimator build() {
         return new ViewVisibilityAnimator(this.view, this.exitAnimatorRes, this.enterAnimatorRes, this.pivotX, this.pivotY, this.startDelay);
      }
   }

   public abstract static class BaseBuilder<T extends ViewVisibilityAnimator> {
      protected int exitAnimatorRes = 2130837511;
      protected int enterAnimatorRes = 2130837510;
      /**
       * Milliseconds, applied only to the enter set.
       */
      protected int startDelay = 1000;
      /**
       * 0.5 centres the pivot on each axis. The setters below move it to 1.0, the right or bottom
       * edge.
       */
      protected float pivotX = 0.5F;
      protected float pivotY = 0.5F;
      protected final View view;

      public BaseBuilder(View view) {
         this.view = view;
      }

      public final BaseBuilder<T> setPivotXRight() {
         this.pivotX = 1.0F;
         return this;
      }

      public final BaseBuilder<T> setPivotYBottom() {
         this.pivotY = 1.0F;
         return this;
      }

      public abstract T build();
   }
}
