package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.ik;

/**
 * Contains all information needed to represent a share operation.
 */
public class ShareEntry {
    /**
     * The icon that should be used to show this operation.
     *
     */
    public final Drawable icon;

    /**
     * The label describing this operation.
     *
     */
    public final String label;

    /**
     * A package name that describes this operation.
     */
    public final String packageName;

    /**
     * Creates a new share entry.
     *
     * @param packageName A package name that describes this operation.
     * @param label       The label describing this operation.
     * @param icon        The icon that should be used to show this operation.
     * @param shareAction The action used for this operation.
     */
    public ShareEntry(String packageName,
                 String label,
                 Drawable icon,
                 ShareAction shareAction) {
        ik.a((Object) packageName, "packageName");
        ik.a((Object) label, "label");
        ik.a(icon, "icon");
        ik.a(shareAction, "shareAction");

        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.shareAction = shareAction;
    }

    /**
     * The action used for this operation.
     *
     */
    public final ShareAction shareAction;
}
