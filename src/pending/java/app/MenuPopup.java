/*
 * Abstract base for list-based popup menus. Subclasses supply anchoring, placement and dismissal,
 * while this class turns list item clicks into menu actions and offers static helpers for
 * measuring width and detecting icons.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopup implements ShowablePopup, MenuHandler, AdapterView.OnItemClickListener {
   Rect bounds;

   MenuPopup() {
   }

   public abstract void setAnchorView(View anchor);

   public abstract void setForceShowIcon(boolean forceShowIcon);

   public abstract void setGravity(int gravity);

   public abstract void setHorizontalOffset(int offset);

   public abstract void setModal(boolean modal);

   public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

   public abstract void setVerticalOffset(int offset);

   @Override
   public final void initMenu(Context context, MenuModel menu) {
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      ListAdapter adapter = (ListAdapter)parent.getAdapter();
      MenuPresenter presenter;
      // A list with headers wraps the real adapter, so the presenter is unwrapped from it;
      // otherwise the adapter itself is cast to the presenter.
      if (adapter instanceof HeaderViewListAdapter) {
         HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter)adapter;
         presenter = (MenuPresenter)headerAdapter.getWrappedAdapter();
      } else {
         presenter = (MenuPresenter)adapter;
      }

      // The item is still read from the outer adapter, whose positions include any headers. The
      // last argument is 0 when shouldAlignLeft is true and 4 otherwise.
      presenter.callback.performItemAction((MenuItem)adapter.getItem(position), this, this.shouldAlignLeft() ? 0 : 4);
   }

   public abstract void setMenu(MenuModel menu);

   @Override
   public final int getMode() {
      return 0;
   }

   protected boolean shouldAlignLeft() {
      return true;
   }

   @Override
   public final boolean dispatchEvent(PopupEvent event) {
      return false;
   }

   @Override
   public final boolean handleEvent(PopupEvent event) {
      return false;
   }

   // Returns the widest measured item width, capped at maxWidth.
   protected static int measureContentWidth(ListAdapter adapter, ViewGroup parent, Context context, int maxWidth) {
      // Both specs are UNSPECIFIED, so each item reports its natural size.
      int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int count = adapter.getCount();
      View itemView = null;
      int widest = 0;
      int itemType = 0;

      for (int index = 0; index < count; index++) {
         int positionType = adapter.getItemViewType(index);
         // A recycled view is reused only between items of the same view type; a type change drops
         // it, so the adapter builds a fresh one.
         if (positionType != itemType) {
            itemView = null;
            itemType = positionType;
         }

         // A throwaway FrameLayout stands in when no parent is given; it is created once and kept
         // for later items.
         if (parent == null) {
            parent = new FrameLayout(context);
         }

         itemView = adapter.getView(index, itemView, parent);
         itemView.measure(widthMeasureSpec, heightMeasureSpec);
         int width = itemView.getMeasuredWidth();
         // Stops early once any item reaches the cap. For example, widths 80 and 300 with maxWidth
         // 250 return 250.
         if (width >= maxWidth) {
            return maxWidth;
         }

         if (width > widest) {
            widest = width;
         }
      }

      return widest;
   }

   /**
    * Returns true as soon as a visible item has a non-null icon. Hidden items are skipped, and an
    * empty menu gives false.
    */
   protected static boolean containsIcons(MenuModel menu) {
      int size = menu.size();
      boolean found = false;
      int index = 0;
      boolean result = found;

      while (true) {
         if (index >= size) {
            return result;
         }

         MenuItem item = menu.getItem(index);
         result = found;
         if (item.isVisible()) {
            if (item.getIcon() != null) {
               break;
            }

            result = found;
         }

         ++index;
         found = result;
      }

      return true;
   }
}
