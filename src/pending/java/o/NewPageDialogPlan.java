/*
 * Shows the new-page dialog through a fragment manager and reports the outcome through a
 * NewPagePlan.Callback. The manager is held only weakly. show cancels instead of opening when the
 * manager has been collected or its RemoteActionCompatParcelizer flag is set. Both shorter
 * constructors funnel into the four-argument one, which checks the manager and replaces a null
 * item list with an empty one.
 */
package o;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.document.editor.page.NewPageDialog;
import com.pspdfkit.internal.ik;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public final class NewPageDialogPlan implements NewPagePlan {
    /**
     * A WeakReference, so this plan does not keep the fragment manager alive after its owner is
     * gone.
     */
    private final WeakReference<FragmentManager> fragmentManagerRef;
    private final com.pspdfkit.utils.Size size;
    private final List<Recomposer$recompositionRunner$2$2.PageTemplate> items;
    private final boolean dismissed;

    @Override
    public final void show(final Callback callback) {
        ik.a(callback, "callback");

        final FragmentManager fragmentManager = fragmentManagerRef.get();
        // get returns null once the manager is collected; in either case the callback hears
        // onCancelled and no dialog opens.
        if (fragmentManager == null || fragmentManager.RemoteActionCompatParcelizer) {
            callback.onCancelled();
        } else {
            // The adapter translates the dialog's result into onNewPageReady or onCancelled on the
            // given callback.
            NewPageDialog.show(fragmentManager, this.size, this.items, false, new NewPageCallbackAdapter(callback));
        }
    }

    public NewPageDialogPlan(final FragmentManager fragmentManager, final com.pspdfkit.utils.Size size) {
        this(fragmentManager, size, null);
    }

    private NewPageDialogPlan(final FragmentManager fragmentManager, final com.pspdfkit.utils.Size size, final List<Recomposer$recompositionRunner$2$2.PageTemplate> items) {
        this(fragmentManager, size, items, (byte) 0);
    }

    private NewPageDialogPlan(final FragmentManager fragmentManager, final com.pspdfkit.utils.Size size, final List<Recomposer$recompositionRunner$2$2.PageTemplate> items, final byte ignored) {
        ik.a(fragmentManager, "fragmentManager");
        this.fragmentManagerRef = new WeakReference<FragmentManager>(fragmentManager);
        this.size = size;
        // An empty list stands in for null, so show never passes a null item list to the dialog.
        if (items == null) {
            this.items = Collections.emptyList();
        } else {
            this.items = items;
        }
        this.dismissed = false;
    }
}
