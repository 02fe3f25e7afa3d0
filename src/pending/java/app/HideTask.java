/*
 * Hides the tooltip as INVISIBLE (4). Any pending hint is first passed to a helper and then
 * cleared, so it is handled only once.
 */
package app;

import com.pspdfkit.internal.qb;

public final class HideTask implements Runnable {
   private TooltipView tooltip;

   @Override
   public final void run() {
      TooltipView view = this.tooltip;
      if (view.pendingHint != null) {
         qb.b(view.getContext(), view.pendingHint);
         view.pendingHint = null;
      }

      view.setVisibility(4);
   }

   public HideTask(TooltipView view) {
      this.tooltip = view;
   }
}
