/*
 * Turns a list of share targets into menu items on the sharing presenter, then notifies its
 * listener and runs an optional end action. A null list still switches the presenter to standard
 * items and notifies the listener, but adds nothing.
 */
package o;

import com.pspdfkit.internal.f;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;
import com.pspdfkit.utils.PdfLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SharingTargetsConsumer implements ResultConsumer {

    private SharingMenuPresenter model;
    private Callable endAction;

    public SharingTargetsConsumer(SharingMenuPresenter model, Callable endAction) {
        this.model = model;
        this.endAction = endAction;
    }

    @Override
    public void accept(Object results) {
        // The results must be a list of share targets, or the cast fails here.
        List<ShareTargetInfo> targets = (List<ShareTargetInfo>) results;
        model.setItemType(ActionMenuItem.MenuItemType.STANDARD);

        int targetCount = targets != null ? targets.size() : 0;
        List<ShareTargetItem> interactables = new ArrayList<>(targetCount);
        if (targets != null) {
            for (ShareTargetInfo info : targets) {
                ShareTargetItem item = new ShareTargetItem(
                        info,
                        info.icon,
                        info.label);
                interactables.add(item);
            }
        }

        // Items are appended to what the presenter already holds, so each call adds to the earlier
        // ones.
        model.menuItems.addAll(interactables);
        // Notify the listener, if any, with the full list of menu items.
        f itemsListener = model.menuItemsListener;
        if (itemsListener != null) {
            itemsListener.a(model.menuItems);
        }

        if (endAction != null) {
            try {
                // A failing end action is logged and not rethrown, so accept still returns
                // normally.
                endAction.call();
            } catch (Exception e) {
                PdfLog.e("PSPDFKit.SharingMenu", e, "Error in endAction while refreshing sharing targets.");
            }
        }
    }
}
