/*
 * Binds a holder to an outline provider. The item is cast to an OutlineBinder.Holder, its view is
 * given the provider, and then the Holder update method reference is passed to the binder's bus.
 */
package app;

import com.pspdfkit.internal.je;

public final class OutlineBindAction implements je.a {
   private OutlineBinder binder;
   private OutlineBinder.OutlineProvider outlineProvider;

   @Override
   public final void apply(Object item) {
      OutlineBinder outlineBinder = this.binder;
      OutlineBinder.OutlineProvider provider = this.outlineProvider;
      OutlineBinder.Holder holder = (OutlineBinder.Holder)item;
      holder.view.setDocumentOutlineProvider(provider);
      outlineBinder.bus.a(OutlineBinder.Holder::update);
   }

   public OutlineBindAction(OutlineBinder binder, OutlineBinder.OutlineProvider provider) {
      this.binder = binder;
      this.outlineProvider = provider;
   }
}
